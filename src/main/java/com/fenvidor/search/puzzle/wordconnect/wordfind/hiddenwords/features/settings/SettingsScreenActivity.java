/*
 * Settings screen with a sound toggle, a progress reset and a close button, built on plain
 * Activity. Each click listener reads "key_sound" from SettingsPrefs again before acting, so the
 * stored value is what counts and the soundEnabled field only holds the last value read. onCreate
 * opens WordDatabase, printing and ignoring any failure, sets the radio from prefs and wires the
 * three listeners. onResume sets app-open resume ads from RemoteConfig and hides the system bars
 * again.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.settings;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ads.sapp.admob.AppOpenManager;

import app.binding.SettingsBinding;

import java.util.Objects;

import words.db.WordDatabase;
import prefs.SettingsPrefs;
import utils.RemoteConfig;

public class SettingsScreenActivity extends Activity {

    /**
     * Set in onCreate. Before R, both bar-hiding methods build their controller from its root, so
     * they need onCreate to have run.
     */
    private SettingsBinding binding;
    /**
     * The true default is replaced in onCreate by the stored value.
     */
    private boolean soundEnabled = true;

    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            // Here the controller wraps the attached content root instead of a fresh inflation.
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        Objects.requireNonNull(windowInsetsController).hide(WindowInsetsCompat.Type.systemBars());
    }

    // Hide the system bars again a few seconds after they have been shown
    private void onSystemUiVisibilityChanged(int visibility) {
        // SYSTEM_UI_FLAG_VISIBLE is 0; each time the bars reappear, a new 3000 ms re-hide is
        // posted on the calling thread's looper.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideSystemBars();
                }
            }, 3000);
        }
    }

    class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The click sound plays only when the stored flag is true; the activity then closes
            // either way.
            soundEnabled = SettingsPrefs.getBoolean(SettingsScreenActivity.this, "key_sound");
            if (soundEnabled)
                SettingsPrefs.playClickSound(SettingsScreenActivity.this, soundEnabled);
            finish();
        }
    }

    class ResetScoreListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            soundEnabled = SettingsPrefs.getBoolean(SettingsScreenActivity.this, "key_sound");
            // The click sound call runs before the reset whatever the result; playClickSound gets
            // the flag to decide.
            SettingsPrefs.playClickSound(SettingsScreenActivity.this, soundEnabled);
            if (WordDatabase.resetProgress()) {
                // The reset time, in epoch milliseconds, is stored and the toast shown only when
                // resetProgress returns true; otherwise nothing changes here.
                SettingsPrefs.putLong(SettingsScreenActivity.this, "key_reset", System.currentTimeMillis());
                Toast.makeText(SettingsScreenActivity.this, "Score Reset successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class SoundSwitchListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Reads the stored value, then writes its opposite and mirrors it on the radio. For
            // example, a stored true becomes false and the radio is unchecked.
            soundEnabled = SettingsPrefs.getBoolean(SettingsScreenActivity.this, "key_sound");
            // The sound call gets the value from before the toggle.
            SettingsPrefs.playClickSound(SettingsScreenActivity.this, soundEnabled);
            if (soundEnabled) {
                SettingsPrefs.putBoolean(SettingsScreenActivity.this, "key_sound", false);
                binding.soundRadio.setChecked(false);
            } else {
                SettingsPrefs.putBoolean(SettingsScreenActivity.this, "key_sound", true);
                binding.soundRadio.setChecked(true);
            }
        }
    }

    public void setupImmersiveMode() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        if (windowInsetsController == null) {
            return;
        }
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                onSystemUiVisibilityChanged(visibility);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        try {
            // If init throws, the error is printed and the screen still opens with its listeners
            // wired.
            WordDatabase.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The radio starts from the stored value, and SoundSwitchListener keeps the two in step
        // after that.
        soundEnabled = SettingsPrefs.getBoolean(this, "key_sound");
        if (soundEnabled)
            binding.soundRadio.setChecked(true);
        else binding.soundRadio.setChecked(false);

        binding.tvClosePage.setOnClickListener(new CloseClickListener());
        binding.soundLayout.setOnClickListener(new SoundSwitchListener());
        binding.resetLayout.setOnClickListener(new ResetScoreListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a changed remote flag takes effect when the screen returns.
        if (RemoteConfig.appOpenResumeEnabled)
            AppOpenManager.getInstance().enableAppResumeWithActivity(SettingsScreenActivity.class);
        else
            AppOpenManager.getInstance().disableAppResumeWithActivity(SettingsScreenActivity.class);
        // Runs after onCreate has set binding, which the pre-R path of setupImmersiveMode needs.
        setupImmersiveMode();
    }
}
