package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame;

import ads.AdCallback;

import common.RemoteConfig;

class InterstitialAdCallback extends AdCallback {
  final WordSearchScreenActivity activity;

  InterstitialAdCallback(WordSearchScreenActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * Records the dismissal time for the interval check and clears the shown ad so
   * loadInterstitialAd fetches a fresh one.
   */
  @Override
  public void onAdDismissed() {
    super.onAdDismissed();
    RemoteConfig.lastInterstitialTime = System.currentTimeMillis();
    RemoteConfig.interstitialAd = null;
    activity.loadInterstitialAd();
  }

  @Override
  public void onAdFinished() {
    super.onAdFinished();
    activity.goHome();
  }
}
