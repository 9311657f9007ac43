/*
 * Launch screen that loads ad IDs and remote settings, then hands off to LanguageStartActivity.
 * onCreate applies the locale, turns off the ad manager and app-open-on-resume, resets launch
 * counters in AppPrefs and reads the play count. It then starts two independent asynchronous jobs:
 * fetchAdsList refills the static ID lists in CommonAdsApi through a Retrofit call, and
 * RemoteConfig.fetch copies remote flags into RemoteConfig fields. After a non-empty ID response
 * it waits 3 s and picks the app-open ad or the interstitial; when offline, on a failed, null or
 * empty response, or on an error while reading it, it waits 3 s and goes straight to goToLanguage.
 * Because the two jobs are not ordered, flags read after the wait hold whatever RemoteConfig has
 * at that moment.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ads.sapp.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Task;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.AdsModel;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.ApiService;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Language.LanguageStartActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.ads.InterstitialManager;
import callback.AdCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AnalyticsLogger;
import utils.NetworkChecker;
import utils.RemoteConfig;

import prefs.AppPrefs;
import prefs.LocalePrefs;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Loaded from AppPrefs in onCreate. A value of exactly 1 makes shouldShowSplashAd pick the
     * app-open ad without drawing a random number.
     */
    private int playCount = 0;
    /**
     * Both views are looked up in bindViews; loadingView receives the Glide image.
     */
    TextView loadingText;
    ImageView loadingView;

    /**
     * Null until showOpenAd builds it. onResume checks it, so a resume after that point hands the
     * same callback to AppOpenManager again.
     */
    AdCallback openAdCallback;

    // Decides whether the app-open ad is shown instead of the interstitial
    private boolean shouldShowSplashAd() {
        if (playCount == 1) {
            return true;
        } else {
            // The percentage comes from the first string in rate_aoa_inter_splash, parsed as an
            // int, and nextInt(99) + 1 gives 1 to 99. For example, "30" picks the app-open ad for
            // draws 1 to 30, which is 30 of the 99 outcomes; "0" never picks it, and 99 or more
            // always does. An empty list or a non-numeric entry throws here.
            int percentage = Integer.parseInt(RemoteConfig.rateAoaInterSplash.get(0));
            Random random = new Random();
            int randomValue = random.nextInt(99) + 1;
            Log.e("Splash ads", String.valueOf(randomValue));
            return randomValue <= percentage;
        }
    }

    /**
     * Static so it can be passed to RemoteConfig.fetch as a method reference. Only a successful
     * task updates the fields; on failure they keep their earlier values. The fields are read
     * later by shouldShowSplashAd, showOpenAd, showInterstitialAd, goToLanguage and both language
     * screens.
     */
    private static void fetchRemoteConfig(Task<?> task) {
        if (task.isSuccessful()) {
            RemoteConfig.openSplashEnabled = RemoteConfig.getBoolean("open_splash");
            RemoteConfig.interSplashEnabled = RemoteConfig.getBoolean("inter_splash");
            RemoteConfig.nativeLangEnabled = RemoteConfig.getBoolean("native_lang");
            RemoteConfig.nativeIntroEnabled = RemoteConfig.getBoolean("native_intro");
            RemoteConfig.interIntroEnabled = RemoteConfig.getBoolean("inter_intro");
            RemoteConfig.nativePerEnabled = RemoteConfig.getBoolean("native_per");
            RemoteConfig.appOpenResumeEnabled = RemoteConfig.getBoolean("appopen_resume");
            RemoteConfig.bannerAllEnabled = RemoteConfig.getBoolean("banner_all");
            RemoteConfig.interBackEnabled = RemoteConfig.getBoolean("inter_back");
            RemoteConfig.interCompleteEnabled = RemoteConfig.getBoolean("inter_complete");
            RemoteConfig.interCategoryEnabled = RemoteConfig.getBoolean("inter_category");
            RemoteConfig.rateAoaInterSplash = RemoteConfig.getStringList("rate_aoa_inter_splash");
            RemoteConfig.interstitialFromStart = RemoteConfig.getInt("interstitial_from_start");
            RemoteConfig.intervalBetweenInterstitial = RemoteConfig.getInt("interval_between_interstitial");

            Log.e("call_api", "open_splash: " + RemoteConfig.openSplashEnabled.toString());
            Log.e("call_api", "inter_splash: " + RemoteConfig.interSplashEnabled.toString());
            Log.e("call_api", "native_lang: " + RemoteConfig.nativeLangEnabled.toString());
            Log.e("call_api", "native_intro: " + RemoteConfig.nativeIntroEnabled.toString());
            Log.e("call_api", "inter_intro: " + RemoteConfig.interIntroEnabled.toString());
            Log.e("call_api", "native_per: " + RemoteConfig.nativePerEnabled.toString());
            Log.e("call_api", "appopen_resume: " + RemoteConfig.appOpenResumeEnabled.toString());
            Log.e("call_api", "banner_all: " + RemoteConfig.bannerAllEnabled.toString());
            Log.e("call_api", "inter_back: " + RemoteConfig.interBackEnabled.toString());
            Log.e("call_api", "inter_complete: " + RemoteConfig.interCompleteEnabled.toString());
            Log.e("call_api", "inter_category: " + RemoteConfig.interCategoryEnabled.toString());
            Log.e("call_api", "interval_between_interstitial: " + RemoteConfig.intervalBetweenInterstitial.toString());
            Log.e("call_api", "interstitial_from_start: " + RemoteConfig.interstitialFromStart.toString());
            Log.e("call_api", "rate_aoa_inter_splash : " + RemoteConfig.rateAoaInterSplash.toString());
        }
    }

    /**
     * From API 30 the controller comes from the decor view. Below that it is built from the window
     * and a new inflation of activity_splash, since this class keeps no binding. requireNonNull
     * throws if the lookup yields null.
     */
    private void setupSystemBars() {
        WindowInsetsControllerCompat controller;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            controller = new WindowInsetsControllerCompat(getWindow(), LayoutInflater.from(this).inflate(R.layout.activity_splash, null));
        }
        Objects.requireNonNull(controller).hide(WindowInsetsCompat.Type.systemBars());
    }
    /**
     * Triggered by the listener installed in onResume. When the bars report visible, it posts
     * setupSystemBars to run 3000 ms later.
     */
    private void scheduleSystemBarsHide(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::setupSystemBars, 3000);
        }
    }
    /**
     * Leaving out super keeps the activity open, so the pending fetch and ad callbacks can still
     * reach goToLanguage.
     */
    @Override
    public void onBackPressed() {
        // Back is ignored while the splash screen is shown
    }

    /**
     * With no inter_splash IDs, or interSplashEnabled false, moves straight on.
     */
    private void showInterstitialAd() {

        if (CommonAdsApi.listIDAdsISplash.size() == 0) {
            goToLanguage();
            return;
        }

        // The interstitial is gated by its own switch, inter_splash.
        if (!RemoteConfig.interSplashEnabled) {
            goToLanguage();
            return;
        }

        // Each outcome the callback handles (closed, failed to load, failed to show) leads to
        // goToLanguage, so the flow moves on whichever of them occurs.
        InterstitialManager.getInstance().loadSplashInterstitial(SplashScreenActivity.this, CommonAdsApi.listIDAdsISplash, 15000, 3500, new AdCallback() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                goToLanguage();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("Splash ads", "inter failed"); 
                goToLanguage();
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
                Log.e("Splash ads", "inter failed"); 
                goToLanguage();
            }
        });
    }

    /**
     * Continues only through onNextAction(). The callback is kept in a field so onResume can hand it
     * back to AppOpenManager.
     */
    private void showOpenAd() {
        // Requires both at least one open_splash ID and openSplashEnabled; if either is missing,
        // it logs and moves on at once.
        if (CommonAdsApi.listIDAdsOpenSplash.size() != 0 && RemoteConfig.openSplashEnabled) {
            openAdCallback = new AdCallback() {
                @Override
                public void onNextAction() {
                    super.onNextAction();
                    Log.e("Splash ads", "open success");
                    goToLanguage();
                }
            };
            AppOpenManager.getInstance().loadAdWithFallback(
                    SplashScreenActivity.this,
                    CommonAdsApi.listIDAdsOpenSplash,
                    true,
                    openAdCallback
            );
        } else {
            Log.e("Splash ads", "open failed");
            goToLanguage();
        }
    }

    /**
     * Sets app-open-on-resume for the whole app from the remote flag, replacing the disable done
     * in onCreate. It then starts LanguageStartActivity and finishes, so the splash is not on the
     * back stack.
     */
    private void goToLanguage() {
        if (RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }
        startActivity(new Intent(SplashScreenActivity.this, LanguageStartActivity.class));
        finish();
    }

    private void fetchAdsList() {
        // All nine lists are replaced before the request, so IDs left from an earlier run in the
        // same process are dropped. When the fetch fails or the device is offline, the ad checks
        // in this class and in LanguageStartActivity see empty lists.
        CommonAdsApi.listIDAdsOpenSplash = new ArrayList<>();
        CommonAdsApi.listIDAdsISplash = new ArrayList<>();
        CommonAdsApi.listIDAdsNLanguage = new ArrayList<>();
        CommonAdsApi.listIDAdsNIntro = new ArrayList<>();
        CommonAdsApi.listIDAdsIIntro = new ArrayList<>();
        CommonAdsApi.listIDAdsNPer = new ArrayList<>();
        CommonAdsApi.listIDAdsAppopenResume = new ArrayList<>();
        CommonAdsApi.listIDBannerAll = new ArrayList<>();
        CommonAdsApi.listIDInterAll = new ArrayList<>();


        // Connectivity is checked once, before the call; a request that cannot reach the network
        // ends in onFailure, which also moves on after 3 s.
        if (NetworkChecker.isConnected(this)) {
            try {
                ApiService.apiService.callAdsSplash().enqueue(new Callback<List<AdsModel>>() {
                    @Override
                    public void onResponse(Call<List<AdsModel>> call, Response<List<AdsModel>> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().size() != 0) {
                                    for (AdsModel model : response.body()) {
                                        // Each entry's ads_id is appended to the list for its
                                        // name. Names not listed here are ignored, and a repeated
                                        // name adds another ID to the same list. A null name
                                        // throws inside the switch; the catch below handles it and
                                        // goes to goToLanguage.
                                        switch (model.getName()) {
                                            case "open_splash":
                                                CommonAdsApi.listIDAdsOpenSplash.add(model.getAds_id());
                                                break;
                                            case "inter_splash":
                                                CommonAdsApi.listIDAdsISplash.add(model.getAds_id());
                                                break;
                                            case "native_language":
                                                CommonAdsApi.listIDAdsNLanguage.add(model.getAds_id());
                                                break;
                                            case "native_intro":
                                                CommonAdsApi.listIDAdsNIntro.add(model.getAds_id());
                                                break;
                                            case "inter_intro":
                                                CommonAdsApi.listIDAdsIIntro.add(model.getAds_id());
                                                break;
                                            case "native_permission":
                                                CommonAdsApi.listIDAdsNPer.add(model.getAds_id());
                                                break;
                                            case "appopen_resume":
                                                CommonAdsApi.listIDAdsAppopenResume.add(model.getAds_id());
                                                break;

                                            case "banner_all":
                                                CommonAdsApi.listIDBannerAll.add(model.getAds_id());
                                                break;
                                            case "inter_all":
                                                CommonAdsApi.listIDInterAll.add(model.getAds_id());
                                                break;
                                        }
                                    }

                                    Log.e("call_api", "open_splash: " + CommonAdsApi.listIDAdsOpenSplash.toString());
                                    Log.e("call_api", "inter_splash: " + CommonAdsApi.listIDAdsISplash.toString());
                                    Log.e("call_api", "native_language: " + CommonAdsApi.listIDAdsNLanguage.toString());
                                    Log.e("call_api", "native_intro: " + CommonAdsApi.listIDAdsNIntro.toString());
                                    Log.e("call_api", "inter_intro: " + CommonAdsApi.listIDAdsIIntro.toString());
                                    Log.e("call_api", "native_permission: " + CommonAdsApi.listIDAdsNPer.toString());
                                    Log.e("call_api", "banner_all: " + CommonAdsApi.listIDBannerAll.toString());
                                    Log.e("call_api", "inter_all: " + CommonAdsApi.listIDInterAll.toString());

                                    // Fetch succeeded - show an ad after delay
                                    // Random logic to determine whether to show the open ad or the interstitial

                                    new Handler().postDelayed(() -> {
                                        // The choice is made when the delay ends, so playCount and
                                        // rateAoaInterSplash are read as they are at that moment,
                                        // whether or not the remote fetch has updated them yet.
                                        if (shouldShowSplashAd()) {
                                            showOpenAd();
                                        } else {
                                            showInterstitialAd();
                                        }

                                    }, 3000);
                                } else {
                                    // Empty response - navigate to language with delay
                                    new Handler().postDelayed(() -> goToLanguage(), 3000);

                                }
                            } else {
                                // Null response - navigate to language with delay
                                new Handler().postDelayed(() -> goToLanguage(), 3000);
                            }
                        } catch (Exception ex) {
                            // Error while handling the response - navigate to language with delay
                            new Handler().postDelayed(() -> goToLanguage(), 3000);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<AdsModel>> call, Throwable t) {
                        Log.e("call_api", "onFailure: " + t.getMessage());
                        // Fetch failed - navigate to language with delay
                        new Handler().postDelayed(() -> goToLanguage(), 3000);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No internet - navigate to language with delay
            new Handler().postDelayed(() -> goToLanguage(), 3000);
        }
    }


    /**
     * Binds the loading views and has Glide show the loading drawable; DiskCacheStrategy.ALL lets
     * both the source and the decoded data be cached on disk.
     */
    private void bindViews() {
        loadingView = findViewById(R.id.loading_view);
        loadingText = findViewById(R.id.tv_load);
        Glide.with(this)
                .load(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(loadingView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before setContentView inflates the splash layout.
        LocalePrefs.applyLocale(this);
        setContentView(R.layout.activity_splash);

        AppPrefs.init(this);
        com.ads.sapp.admob.AdmobManager.getInstance().setEnabled(false);
        RemoteConfig.splashStartTime = System.currentTimeMillis();

        bindViews();
        // Resume ads stay disabled during the splash until goToLanguage sets them from
        // appOpenResumeEnabled.
        AppOpenManager.getInstance().disableAppResume();

        AnalyticsLogger.logEvent(SplashScreenActivity.this, "splash_open");
        AppPrefs.startSession(this);
        // These four counters are reset on every launch: HOME_PLAY_COUNT to 0 and the other three
        // to 1.
        AppPrefs.putInt(this, "HOME_PLAY_COUNT", 0);
        AppPrefs.putInt(this, "Categories_Click", 1);
        AppPrefs.putInt(this, "complete_Click", 1);
        AppPrefs.putInt(this, "Playing_count_play", 1);
        // Read after the resets above. A stored count of 1 later forces the app-open ad in
        // shouldShowSplashAd.
        playCount = AppPrefs.getPlayCount(this);


        // Both jobs start without waiting for each other. Navigation is driven by the ad-list
        // callbacks, not by the remote-config result.
        fetchAdsList();
        RemoteConfig.fetch(SplashScreenActivity::fetchRemoteConfig);
    }

    @Override
    protected void onDestroy() {
        // Clears AppOpenManager's full-screen callback when this screen is destroyed, which the
        // finish() in goToLanguage brings about.
        AppOpenManager.getInstance().clearFullScreenCallback();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Show pending ad callback if available
        if (openAdCallback != null) {
            // When a resume happens after showOpenAd has built the callback, that pending callback
            // is passed to showSplashAdInBackground, so its onNextAction can still lead to
            // goToLanguage.
            AppOpenManager.getInstance().showSplashAdInBackground(
                    SplashScreenActivity.this,
                    openAdCallback,
                    1000
            );
        }

        WindowInsetsControllerCompat controller;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            // Below API 30 the controller wraps the window and a new inflation of activity_splash,
            // as in setupSystemBars.
            controller = new WindowInsetsControllerCompat(getWindow(), LayoutInflater.from(this).inflate(R.layout.activity_splash, null));
        }

        // Without a controller the visibility listener is not installed either, so the bars are
        // not hidden again later.
        if (controller == null) return;

        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);

        controller.hide(WindowInsetsCompat.Type.systemBars());

        // Hide the bars again a few seconds after they become visible
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                this::scheduleSystemBarsHide
        );
    }


}
