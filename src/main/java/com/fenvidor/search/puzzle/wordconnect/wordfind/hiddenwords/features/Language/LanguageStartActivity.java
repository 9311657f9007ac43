/*
 * First-run language picker opened from the splash screen. It lists eight languages and moves the
 * stored one to the top, or the device language when none is stored. The choice is tracked in
 * selectedLanguage through the adapter callback, and the done icon writes that code to LocalePrefs
 * and opens IntroActivity with INTRO_FROM_SPLASH set. A native ad is requested into adsContainer,
 * using the ID list and native_lang flag that SplashScreenActivity filled. Back calls
 * finishAffinity rather than returning to the splash screen.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Language;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ads.sapp.admob.AdmobManager;
import com.ads.sapp.admob.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.intro.IntroActivity;

import app.binding.LanguageStartBinding;

import callback.AdCallback;

import language.LanguageItem;
import language.LanguageAdapter;

import prefs.LocalePrefs;

import utils.AnalyticsLogger;
import utils.NetworkChecker;
import utils.RemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LanguageStartActivity extends AppCompatActivity {


    /**
     * Built by initLanguages and passed to the adapter in onCreate.
     */
    List<LanguageItem> languages;

    LanguageStartBinding binding;

    /**
     * Seeded in onCreate with the stored language and replaced by each adapter callback.
     * onSaveClick writes it as it stands, so saving without a click writes back whatever
     * LocalePrefs returned.
     */
    String selectedLanguage;

    private void initLanguages() {
        languages = new ArrayList<>();
        // The stored code takes precedence over the device language only when it is non-null and
        // non-empty; otherwise the device locale's language code is the one moved to the top.
        String deviceLanguage = Locale.getDefault().getLanguage();
        String languageCode = LocalePrefs.getLanguage(this);
        if (languageCode != null && !languageCode.isEmpty()) {
            deviceLanguage = LocalePrefs.getLanguage(this);
        }
        languages.add(new LanguageItem("Chinese", "zh"));
        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("French", "fr"));
        languages.add(new LanguageItem("German", "de"));
        languages.add(new LanguageItem("Hindi", "hi"));
        languages.add(new LanguageItem("Indonesia", "in"));
        languages.add(new LanguageItem("Portuguese", "pt"));
        languages.add(new LanguageItem("Spanish", "es"));

        // Move the current language to the top of the list
        for (int i = 0; i < languages.size(); i++) {
            // Moves the match by inserting the same reference at index 0 and removing the old
            // slot, which has shifted to i + 1. For example, with target "fr" at i = 2, [zh, en,
            // fr, de, ...] becomes [fr, zh, en, fr, de, ...], and remove(3) then gives [fr, zh,
            // en, de, ...]. Later indices hold no further match, so the list keeps eight items.
            if (languages.get(i).getCode().equals(deviceLanguage)) {
                languages.add(0, languages.get(i));
                languages.remove(i + 1);
            }
        }
    }

    /**
     * Same bar-hiding step as in LanguageActivity; requireNonNull throws if the API 30+ lookup
     * returns null.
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
     * Reached from the listener in applySystemBarsOnResume. When the bars report visible (flag
     * value 0), it hides them again after 3000 ms.
     */
    private void scheduleSystemBarsHide(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::setupSystemBars, 3000);
        }
    }

    /**
     * Adapter callback that stores the clicked code without saving it; nothing is written until
     * the done icon is tapped.
     */
    private void setSelectedLanguage(String code) {
        selectedLanguage = code;
    }

    /**
     * Logs the click, persists the code, then opens IntroActivity. finish() removes this screen so
     * that Back from the intro does not return to it.
     */
    private void onSaveClick(View v) {
        AnalyticsLogger.logEvent(this, "language_fo_save_click");
        LocalePrefs.setLanguage(getBaseContext(), selectedLanguage);
        startActivity(new Intent(LanguageStartActivity.this, IntroActivity.class).putExtra("INTRO_FROM_SPLASH", true));
        finish();
    }

    /**
     * The container is hidden when offline, when no native_language IDs were fetched, or when
     * native_lang is off; the flag is checked only after a non-empty ID list is found. A load
     * failure, or any exception thrown while starting the load, empties the container but leaves
     * it visible.
     */
    public void loadNativeAd() {

        try {
            if (NetworkChecker.isConnected(this)) {
                if (CommonAdsApi.listIDAdsNLanguage.size() != 0) {
                    if (!RemoteConfig.nativeLangEnabled) {
                        binding.adsContainer.setVisibility(View.GONE);
                        return;
                    }

                    AdmobManager.getInstance().loadNativeAd(LanguageStartActivity.this, CommonAdsApi.listIDAdsNLanguage, new AdCallback() {
                        @Override
                        public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                            binding.adsContainer.removeAllViews();
                        }

                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            // The ad view is filled at once by populateNativeAdView below but
                            // only attached after 1500 ms, replacing any earlier content.
                            NativeAdView adView =
                                    (NativeAdView) LayoutInflater.from(LanguageStartActivity.this)
                                            .inflate(R.layout.native_lang, null);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Clearing first keeps a repeated load callback from stacking
                                    // a second ad view in the container.
                                    binding.adsContainer.removeAllViews();
                                    binding.adsContainer.addView(adView);

                                }
                            }, 1500);
                            AdmobManager.getInstance().populateNativeAdView(nativeAd, adView);
                        }
                    });
                } else {
                    binding.adsContainer.setVisibility(View.GONE);
                }
            } else {
                binding.adsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.adsContainer.removeAllViews();
        }
    }

    /**
     * Calls finishAffinity instead of super. The splash screen has already finished itself, so
     * Back finishes this task's activities that share the affinity rather than only this one.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguageStartBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());


        RemoteConfig.initialize(R.layout.activity_language_start, this);
        AnalyticsLogger.logEvent(this, "language_fo_open");
        // Read before initLanguages and the adapter are set up, so the adapter's preselected code
        // and the value Save would write start out the same.
        selectedLanguage = LocalePrefs.getLanguage(this);

        initLanguages();

        // Started before the list is attached; its callbacks fill or clear adsContainer later.
        loadNativeAd();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageAdapter adapter = new LanguageAdapter(languages, this::setSelectedLanguage, this);
        adapter.setSelectedCode(selectedLanguage);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.doneIcon.setOnClickListener(this::onSaveClick);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same per-activity app-open toggle as LanguageActivity, driven by the flag fetched on the
        // splash screen.
        if (RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(LanguageStartActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(LanguageStartActivity.class);
        }

        applySystemBarsOnResume();
    }

    /**
     * Returns quietly when no controller is available; otherwise it hides the bars, lets a swipe
     * reveal them, and installs the listener that hides them again.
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
