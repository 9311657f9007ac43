package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords;

import callback.AdCallback;

import utils.RemoteConfig;

/**
 * Congratulation-screen interstitial callback: records the close time, drops
 * the shown ad and preloads another; continues to Home when the ad is done.
 */
class InterAdCallback extends AdCallback {

    private final CongratulationScreenActivity activity;

    InterAdCallback(CongratulationScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        RemoteConfig.lastInterAdClosedTime = System.currentTimeMillis();
        RemoteConfig.interAd = null;
        activity.loadInterAd();
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        activity.goHome();
    }
}
