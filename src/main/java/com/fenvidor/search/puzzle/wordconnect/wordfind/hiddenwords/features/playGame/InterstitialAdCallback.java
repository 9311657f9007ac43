/*
 * Handles the end of an interstitial shown from the play screen: closing records the time and
 * drops the spent ad before loading another, and the next action sends the player home.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame;

import callback.AdCallback;

import utils.RemoteConfig;

class InterstitialAdCallback extends AdCallback {
  final WordSearchScreenActivity activity;

  InterstitialAdCallback(WordSearchScreenActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    RemoteConfig.lastInterShownTime = System.currentTimeMillis();
    RemoteConfig.interAd = null;
    activity.loadInterstitialAd();
  }

  @Override
  public void onNextAction() {
    super.onNextAction();
    activity.goHome();
  }
}
