/*
 * Sets up process-wide ad and attribution state at app start. The base application runs first,
 * then AdsInitializer sets up the ads SDK. App-open-on-resume is turned off for the splash screen
 * and ad frequency is set to 0. configureAds then fills the inherited adConfig and hands it to
 * InterstitialManager. Finally AppsFlyer is initialised with its dev key and started.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords;

import com.ads.sapp.admob.AdmobManager;
import com.ads.sapp.admob.AppOpenManager;
import com.appsflyer.AppsFlyerLib;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Splash.SplashScreenActivity;

import app.ads.InterstitialManager;
import app.base.BaseApplication;
import app.init.AdsInitializer;

/**
 * Application class that sets up the ads configuration and AppsFlyer.
 */
public class MyApplication extends BaseApplication {
    private void configureAds() {
        adConfig.setAdType(0);
        adConfig.setEnabled(true);
        adConfig.setName(getString(R.string.appopen_resume));
        adConfig.setCount(1);
        adConfig.setUnitId(adUnitId);
        // The config goes to InterstitialManager only after every field above is set.
        InterstitialManager.getInstance().init(this, adConfig, false);
        AdmobManager.getInstance().setEnabled(true);
        AdmobManager.getInstance().setInterstitialEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdsInitializer.init(getApplicationContext());
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashScreenActivity.class);
        AdmobManager.getInstance().setAdFrequency(0);
        configureAds();
        AppsFlyerLib.getInstance().init(getString(R.string.AF_DEV_KEY), null, this);
        AppsFlyerLib.getInstance().start(this);
    }

}
