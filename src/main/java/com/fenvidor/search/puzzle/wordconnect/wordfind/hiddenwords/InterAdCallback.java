package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords;

import app.ads.InterstitialCallback;

import app.services.RemoteConfig;

/**
 * Congratulation-screen interstitial callback: records the close time, drops
 * the shown ad and preloads another; continues to Home when the ad is done.
 */
class InterAdCallback extends InterstitialCallback {

    private final CongratulationScreenActivity activity;

    InterAdCallback(CongratulationScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        RemoteConfig.lastInterAdClosedTime = System.currentTimeMillis();
        RemoteConfig.preloadedInterAd = null;
        activity.loadInterAd();
    }

    @Override
    public void onAdFailedToShow() {
        super.onAdFailedToShow();
        activity.goHome();
    }
}
