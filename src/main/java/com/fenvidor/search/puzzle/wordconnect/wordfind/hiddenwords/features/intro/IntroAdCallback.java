package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.intro;

import interstitial.FullScreenAdCallback;

import util.RemoteConfig;

class IntroAdCallback extends FullScreenAdCallback {
    final IntroActivity activity;


    IntroAdCallback(IntroActivity introActivity) {
        activity = introActivity;

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Stamps the intro cap time and empties the shared slot, so the next preload fetches a new
        // ad.
        RemoteConfig.lastIntroAdTime = System.currentTimeMillis();
        RemoteConfig.interstitialAd = null;

    }

    @Override
    public void onAdFailed() {

        activity.openNextScreen();
    }


}
