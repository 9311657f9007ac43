/*
 * Shows an in-app list of eight languages, marks the stored one through the adapter, and on Save
 * writes a newly selected code to LocalePrefs and relaunches the home screen. The stored locale is
 * applied before super.onCreate and before the layout is inflated. Back, the on-screen back button
 * and an unchanged Save all go through onBackPressed, which starts HomeScreenActivity and
 * finishes. Each onResume sets the per-activity app-open setting from
 * RemoteConfig.appOpenResumeEnabled and hides the system bars, with a listener that hides them
 * again 3 s after they reappear.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Language;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ads.sapp.admob.AppOpenManager;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;

import app.binding.LanguageBinding;

import language.LanguageAdapter;
import language.LanguageItem;

import prefs.LocalePrefs;

import utils.RemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Language picker reached from inside the app. Saving a language other than the stored one
 * restarts the app at the home screen; otherwise Save returns to the home screen as Back does.
 */
public class LanguageActivity extends AppCompatActivity {


    /**
     * Filled by initLanguages in onCreate and handed to the adapter; onSaveClick reads each item's
     * selected flag from this list, so it has to be built before either runs.
     */
    List<LanguageItem> languages;
    /**
     * Set in onCreate; below API 30 both system-bar methods build their controller from
     * binding.getRoot(), so they depend on onCreate having run.
     */
    LanguageBinding binding;

    /**
     * Sends the on-screen back button through the onBackPressed override, so it lands on the home
     * screen just as system Back does.
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Only an item that is marked selected and whose code differs from the stored language gets
     * written and triggers restartToHome. Without such an item, Save goes back to the home screen
     * once, as Back does.
     */
    private void onSaveClick(View v) {
        for (LanguageItem item : languages) {
            // The stored code is read again for each item and compared with equals. For example,
            // with "en" stored and "fr" selected, "fr" is written and the app restarts. A selected
            // "en" is passed over, and with no other match Save falls through to onBackPressed.
            if (item.isSelected() && !item.getCode().equals(LocalePrefs.getLanguage(getBaseContext()))) {
                LocalePrefs.setLanguage(getBaseContext(), item.getCode());
                restartToHome();
                finish();
                // Returning here keeps the fallback onBackPressed from starting a second
                // HomeScreenActivity after restartToHome has already started one.
                return;
            }
        }
        onBackPressed();
    }

    private static void onLanguageClicked(String code) {

    }

    /**
     * Rebuilds the list from scratch in a fixed order with English first. Codes are matched
     * against the stored language by exact string equality, so a stored code missing from this
     * list matches no item.
     */
    private void initLanguages() {
        languages = new ArrayList<>();
        Locale deviceLocale = Locale.getDefault();
        String deviceLanguage = deviceLocale.getLanguage();

        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Portuguese", "pt"));
        languages.add(new LanguageItem("Spanish", "es"));
        languages.add(new LanguageItem("German", "de"));
        languages.add(new LanguageItem("French", "fr"));
        languages.add(new LanguageItem("Chinese", "zh"));
        languages.add(new LanguageItem("Hindi", "hi"));
        languages.add(new LanguageItem("Indonesia", "in"));
    }

    /**
     * From API 30 the controller comes from the decor view; earlier builds wrap the window with
     * the inflated root. Objects.requireNonNull throws a NullPointerException if the lookup yields
     * null, whereas applySystemBarsOnResume returns in that case.
     */
    private void setupSystemBars() {
        WindowInsetsControllerCompat controller;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            controller = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        Objects.requireNonNull(controller).hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Called by the visibility listener set in applySystemBarsOnResume. SYSTEM_UI_FLAG_VISIBLE is
     * 0, so a report with no flags set posts setupSystemBars to run 3000 ms later on a Handler
     * tied to the calling thread's looper.
     */
    private void scheduleSystemBarsHide(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::setupSystemBars, 3000);
        }
    }

    /**
     * Does not call super. Instead of returning to whatever launched this screen, it starts
     * HomeScreenActivity and finishes, so Back and an unchanged Save both end on the home screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeScreenActivity.class));
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocalePrefs.applyLocale(this);
        super.onCreate(savedInstanceState);
        binding = LanguageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initLanguages();
        binding.backButton.setOnClickListener(this::onBackClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // Item clicks go to the static onLanguageClicked, but Save reads the selection from the
        // items' own flags, not from that callback.
        LanguageAdapter adapter = new LanguageAdapter(languages, LanguageActivity::onLanguageClicked, this);
        adapter.setSelectedCode(LocalePrefs.getLanguage(getBaseContext()));

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.setLangButton.setOnClickListener(this::onSaveClick);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // appOpenResumeEnabled is filled by SplashScreenActivity.fetchRemoteConfig. It is applied
        // for this activity class on each resume, so a change in the flag takes effect the next
        // time the screen resumes.
        if (RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(LanguageActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(LanguageActivity.class);
        }

        applySystemBarsOnResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * finishAffinity finishes this activity and those below it in the task that share its affinity
     * before HomeScreenActivity is started. setFlags replaces any existing flags with
     * FLAG_ACTIVITY_NO_ANIMATION alone.
     */
    public void restartToHome() {
        finishAffinity();
        Intent intent = new Intent(this, HomeScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Unlike setupSystemBars, this returns quietly when no controller is found.
     * BEHAVIOR_SHOW_BARS_BY_SWIPE lets a swipe bring the bars back, and the listener set below
     * hides them again after the delay.
     */
    public void applySystemBarsOnResume() {
        WindowInsetsControllerCompat controller;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            controller = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }

        if (controller == null) return;

        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);

        controller.hide(WindowInsetsCompat.Type.systemBars());

        // Hide the bars again a few seconds after they become visible
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                this::scheduleSystemBarsHide
        );
    }

}
