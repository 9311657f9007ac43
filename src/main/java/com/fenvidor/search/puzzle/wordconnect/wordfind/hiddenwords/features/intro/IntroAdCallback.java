/*
 * IntroActivity passes this callback when it shows its interstitial. On close, it records the
 * intro ad time and empties the shared ad slot. On the next action, it returns control to the
 * activity's openNextScreen.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.intro;

import callback.AdCallback;

import utils.RemoteConfig;

class IntroAdCallback extends AdCallback {
    final IntroActivity activity;


    IntroAdCallback(IntroActivity introActivity) {
        activity = introActivity;

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        RemoteConfig.lastIntroAdTime = System.currentTimeMillis();
        RemoteConfig.interAd = null;

    }

    @Override
    public void onNextAction() {

        activity.openNextScreen();
    }


}
