/*
 * Shows an About screen with a version label, a back button and a policy button that opens
 * PolicyWeb. Both the back button and system back start HomeScreenActivity and finish this screen
 * instead of popping the stack. On each resume it applies the app-open-on-resume flag for this
 * screen and hides the system bars, hiding them again three seconds after they reappear.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.about;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import databinding.AboutBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.policyweb.PolicyWeb;

import java.util.Objects;

import utils.RemoteConfig;

public class AboutActivity extends AppCompatActivity {

    AboutBinding binding;

    /**
     * Takes the decor view's controller on API 30 and up, or wraps the window with the binding
     * root below that, so binding must already be set by onCreate; a null controller throws here,
     * where enterFullscreen would just return.
     */
    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        Objects.requireNonNull(windowInsetsController);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Runs on each visibility change, but only SYSTEM_UI_FLAG_VISIBLE (no hiding flags set)
     * schedules hideSystemBars 3000 ms later, on a Handler bound to the calling thread's looper.
     */
    private void onUiVisibilityChanged(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::hideSystemBars, 3000);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onPolicyClick(View v) {
        startActivity(new Intent(this, PolicyWeb.class));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(AboutActivity.this, HomeScreenActivity.class));
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned before any fullscreen call, and on older API levels those calls need
        // its root view.
        binding = AboutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.versionText.setText(getString(R.string.version_s, "1.2.0"));
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.policyButton.setOnClickListener(this::onPolicyClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read on every resume, so a change takes effect the next time this screen
        // comes to the front.
        if(RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(AboutActivity.class);

        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(AboutActivity.class);

        }
        enterFullscreen();
    }

    public void enterFullscreen() {
        WindowInsetsControllerCompat controller;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            controller = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }

        if (controller == null) return;

        // Ẩn cả thanh trạng thái & điều hướng
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());

        // Bắt sự kiện nếu hệ thống tự hiện lên
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onUiVisibilityChanged);
    }

}
