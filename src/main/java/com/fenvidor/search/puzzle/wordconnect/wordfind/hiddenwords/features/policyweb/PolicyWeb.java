/*
 * Shows the privacy policy page in a full-screen WebView with a back button. onCreate sets the
 * layout, hides the system bars once, loads the page and wires the back button. After the bars
 * reappear, they are hidden again 3 s later through the same listener and delayed-runnable pattern
 * as the other screens. Each onResume turns off app-open resume ads for this activity.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.policyweb;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ads.sapp.admob.AppOpenManager;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import java.util.Objects;

public class PolicyWeb extends AppCompatActivity {

    WebView webView;
    ImageView backButton;
    /**
     * Called only from onCreate, so bars shown after the user comes back rely on the visibility
     * listener to be hidden again.
     */
    private void setupImmersiveMode() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            // A detached copy of activity_policy_web, separate from the content view set in
            // onCreate.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_policy_web, null);
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), view);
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

    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_policy_web, null);
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), view);
        }
        // If no controller is available, requireNonNull throws a NullPointerException inside the
        // posted runnable.
        Objects.requireNonNull(windowInsetsController).hide(WindowInsetsCompat.Type.systemBars());
    }

    // Hide the system bars again a few seconds after they have been shown
    private void onSystemUiVisibilityChanged(int visibility) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this runs only when the bars have become visible; each
        // such event posts a new 3000 ms re-hide.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideSystemBars();
                }
            }, 3000);
        }
    }

    /**
     * onBackPressed runs the normal back handling first, then finish closes the activity even if
     * that handling did not.
     */
    private void onBackClicked(View v) {
        onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_web);
        // Immersive mode is set up after setContentView, so the decor view already holds the
        // layout.
        setupImmersiveMode();
        webView = findViewById(R.id.web_view);
        backButton = findViewById(R.id.btn_back_about);
        // The page loads with the WebView's default settings; no WebViewClient or settings changes
        // are applied.
        webView.loadUrl("https://policy.example/privacy-policy.html");
        backButton.setOnClickListener(v -> onBackClicked(v));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the other screens, app-open resume ads are turned off here regardless of
        // RemoteConfig.
        AppOpenManager.getInstance().disableAppResumeWithActivity(PolicyWeb.class);
    }
}
