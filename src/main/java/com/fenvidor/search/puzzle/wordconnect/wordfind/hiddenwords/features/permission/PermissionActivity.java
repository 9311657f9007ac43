/*
 * Shows a storage-permission screen that requests external read and write access, shows the grant
 * state as a switch image, and leads on to the tutorial or home screen once access is held.
 * onCreate inflates the binding, starts a native ad load into adsContainer and wires the switch
 * and continue button. onResume sets app-open resume ads from RemoteConfig, hides the system bars
 * again and refreshes the switch image. The launcher registered in the constructor delivers the
 * prompt's answer to onPermissionsResult. That method updates the switch, may open the app's
 * system settings page, and decides whether the ad container is visible.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ads.sapp.admob.AdmobManager;
import com.ads.sapp.admob.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.tutorial.TutorialActivity;

import callback.AdCallback;
import app.binding.PermissionBinding;
import dialog.PermissionDialog;
import prefs.AppPrefs;

import java.util.Map;

import utils.AnalyticsLogger;
import utils.NetworkChecker;
import utils.RemoteConfig;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and read by every handler and callback below, so none of them may run
     * before onCreate.
     */
    PermissionBinding binding;

    private ActivityResultLauncher<String[]> permissionLauncher;

    public PermissionActivity() {
        // Activity Result launchers must be registered before the activity reaches STARTED, so
        // registration happens at construction and not in a click handler. The result goes to
        // onPermissionsResult().
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> results) -> onPermissionsResult(results));
    }

    /**
     * The same pair is requested together and checked together in hasStoragePermission() and
     * onPermissionsResult().
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * The ad container is hidden while the system permission prompt is up. onPermissionsResult() decides
     * whether to show it again.
     */
    private void onAllowClicked(View v) {
        // When access is already held, including on every API level where hasStoragePermission
        // returns true without checking, tapping the switch does nothing.
        if (!hasStoragePermission()) {
            binding.adsContainer.setVisibility(View.INVISIBLE);
            AnalyticsLogger.logEvent(this, "permission_allow_click");
            // Both permissions go into one system prompt; the answer arrives as a map keyed by
            // permission name.
            permissionLauncher.launch(permissions);

        }
    }

    /**
     * If TUTORIAL_SHOWED is false or unset this opens TutorialActivity, and if it is true it
     * opens HomeScreenActivity. This activity is not finished, so it stays on the back stack.
     */
    private void onContinueClicked(View view) {
        if (hasStoragePermission()) {
            AnalyticsLogger.logEvent(this, "permission_continue_click");
            // The grant is recorded in prefs before navigating, so later launches can read it.
            AppPrefs.markPermissionGranted(this);
            // The tutorial opens until it has been shown once.
            if (!AppPrefs.getBoolean(this, "TUTORIAL_SHOWED", false))
                startActivity(new Intent(this, TutorialActivity.class));
            else
                startActivity(new Intent(this, HomeScreenActivity.class));
        } else {
            // Hidden before the dialog opens; the container is handed to PermissionDialog along
            // with the activity.
            binding.adsContainer.setVisibility(View.INVISIBLE);
            new PermissionDialog(this, binding.adsContainer).show();
        }
    }

    /**
     * Three cases: above S_V2 (API 32) it returns true; from M to S_V2 both permissions must be
     * granted; below M it returns true, since runtime permissions start at M. For example, on API
     * 30 with only READ granted it returns false.
     */
    private Boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    private void setupImmersiveMode() {
        try {
            WindowInsetsControllerCompat windowInsetsController;
            // From R on, the controller comes from the decor view. Older versions wrap the window
            // with a freshly inflated copy of the layout that is never attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_permission, null);
                windowInsetsController = new WindowInsetsControllerCompat(getWindow(), view);
            }
            if (windowInsetsController == null) {
                return;
            }
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            // After bars are hidden, any event that shows them again schedules a re-hide through
            // onSystemUiVisibilityChanged.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    onSystemUiVisibilityChanged(visibility);
                }
            });
        } catch (Exception e) {
            // Any failure is printed and swallowed, so onResume still goes on to refresh the
            // switch image.
            e.printStackTrace();
        }
    }

    /**
     * Runs from the delayed runnable and builds a new controller each time instead of keeping the
     * one from setupImmersiveMode.
     */
    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_permission, null);
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), view);
        }
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    // Hide the system bars again a few seconds after they have been shown
    private void onSystemUiVisibilityChanged(int visibility) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this matches only when no UI flags are set, that is,
        // when the bars are showing.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            // The no-argument Handler binds to the calling thread's looper, the main thread here.
            // Each matching event posts its own 3000 ms re-hide.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideSystemBars();
                }
            }, 3000);
        }
    }

    private void onPermissionsResult(Map<String, Boolean> results) {
        // The image follows a fresh permission check, not the result map.
        binding.swPermission.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this,hasStoragePermission() ? R.drawable.sw_tru : R.drawable.sw_false));
        // The settings path runs only when both entries are FALSE. A missing entry, such as from
        // an empty map, gives null and does not count. With READ false and WRITE true, this is
        // skipped.
        if (Boolean.FALSE.equals(results.get(Manifest.permission.READ_EXTERNAL_STORAGE)) &&
                Boolean.FALSE.equals(results.get(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            // App-open resume ads are turned off before the user may leave for settings; onResume
            // sets them again from RemoteConfig on return.
            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Permanently denied: send the user to the app's system settings
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
                    String packageName = getPackageName();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" scheme with this app's package name opens this app's own
                    // details page.
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            }
        }
        // These are the same three conditions loadNativeAd uses, so the container is shown again
        // only where an ad could have been loaded.
        if (NetworkChecker.isConnected(this) && CommonAdsApi.listIDAdsNPer.size() != 0 && RemoteConfig.nativePerEnabled) {
            binding.adsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.adsContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When the network, id list and remote flag all allow it, this asks AdmobManager for a native
     * ad and places it in adsContainer, replacing any earlier view. On failure or on any exception
     * the container is emptied; when the conditions fail, it is only hidden.
     */
    public void loadNativeAd() {

        try {
            if (NetworkChecker.isConnected(this) && CommonAdsApi.listIDAdsNPer.size() != 0 && RemoteConfig.nativePerEnabled) {
                AdmobManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNPer, new AdCallback()
                {
                    private void addAdView(NativeAdView nativeAdView)
                    {
                        binding.adsContainer.removeAllViews();
                        binding.adsContainer.addView(nativeAdView);
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        NativeAdView adView = ((NativeAdView) LayoutInflater.from(PermissionActivity.this).inflate(R.layout.native_per, null));
                        // The view is attached 1500 ms later, so it is filled on the next line
                        // before it appears.
                        new Handler().postDelayed(() -> {addAdView(adView);}, 1500);
                        AdmobManager.getInstance().populateNativeAdView(nativeAd, adView);
                    }

                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError)
                    {
                        binding.adsContainer.removeAllViews();
                    }
                });
            } else {
                binding.adsContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.adsContainer.removeAllViews();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PermissionBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The ad load starts before the click listeners are wired.
        loadNativeAd();
        AnalyticsLogger.logEvent(this, "permission_open");
            binding.swPermission.setOnClickListener(v ->onAllowClicked(v));
            binding.ivContinue.setOnClickListener(v -> {onContinueClicked(v);});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a changed remote flag takes effect the next time the screen
        // returns.
        if (RemoteConfig.appOpenResumeEnabled)
            AppOpenManager.getInstance().enableAppResumeWithActivity(PermissionActivity.class);
        else
            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
        setupImmersiveMode();
        binding.swPermission.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this,hasStoragePermission() ? R.drawable.sw_tru : R.drawable.sw_false));
    }
}
