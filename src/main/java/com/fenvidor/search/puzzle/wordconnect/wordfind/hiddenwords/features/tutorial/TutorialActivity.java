/*
 * Runs a two-page tutorial shown full screen, then records that it was seen and opens the home
 * screen. onCreate applies the saved locale, inflates the binding and wires Skip and Next. The
 * first Next tap switches to page two, while Skip or the second Next tap stores TUTORIAL_SHOWED
 * and finishes into HomeScreenActivity. Each onResume sets AppOpenManager resume handling for this
 * class from RemoteConfig and hides the system bars again, and a visibility listener re-hides them
 * three seconds after they reappear.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.tutorial;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ads.sapp.admob.AppOpenManager;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;

import app.binding.TutorialBinding;

import java.util.Objects;

import utils.RemoteConfig;
import prefs.AppPrefs;
import prefs.LocalePrefs;

public class TutorialActivity extends AppCompatActivity {
    TutorialBinding binding;
    /**
     * True until the first Next tap; it decides whether Next advances to page two or leaves the
     * tutorial.
     */
    boolean firstPage = true;

    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        // Throws NullPointerException if no controller was found, whereas applyImmersiveMode
        // simply returns.
        Objects.requireNonNull(windowInsetsController);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    private void onUiVisibilityChange(int visibility) {
        // Acts only when the flags equal SYSTEM_UI_FLAG_VISIBLE, as after a swipe reveals the
        // bars, and then hides them again after 3000 ms.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(() -> hideSystemBars(), 3000);
        }
    }

    private void goHome(View view) {
        AppPrefs.putValue(this, "TUTORIAL_SHOWED", Boolean.TRUE);
        startActivity(new Intent(this, HomeScreenActivity.class));
        // finish removes the tutorial from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }

    private void onNextClicked(View view) {
        if (firstPage) {
            binding.tvNextTutorial.setText(R.string.start);
            binding.tvTutorial1.setVisibility(View.GONE);
            binding.tvTutorial2.setVisibility(View.VISIBLE);
            // Skip is hidden on page two, leaving Next, now labelled Start, as the only way out.
            binding.tvSkipTutorial.setVisibility(View.GONE);
            binding.rootLayout.setBackground(AppCompatResources.getDrawable(TutorialActivity.this, R.drawable.tutorial_2));
            firstPage = false;
        } else {
            AppPrefs.putValue(this, "TUTORIAL_SHOWED", Boolean.TRUE);
            startActivity(new Intent(this, HomeScreenActivity.class));
            finish();
        }
    }

    private void setListeners() {
        binding.tvSkipTutorial.setOnClickListener(this::goHome);
        binding.tvNextTutorial.setOnClickListener(this::onNextClicked);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and inflation, so whatever it sets on this context is in
        // place when the layout and strings load.
        LocalePrefs.applyLocale(this);
        super.onCreate(savedInstanceState);
        binding = TutorialBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a changed RemoteConfig.appOpenResumeEnabled takes effect the
        // next time this screen returns to the foreground.
        if (RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(TutorialActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(TutorialActivity.class);
        }
        // Repeated on every resume so the bars are hidden each time the screen returns.
        applyImmersiveMode();
    }

    public void applyImmersiveMode() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            // Before API 30 the controller wraps the window and binding root, so this needs
            // onCreate to have run first.
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        if (windowInsetsController == null) return;
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        // Setting the listener replaces any earlier one, so repeated resumes do not stack
        // listeners.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onUiVisibilityChange);

    }
}
