package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.category;

import model.Category;

import utils.RemoteConfig;

/**
 * Keeps the screen and the tapped category so the game can be opened from the ad flow instead of
 * the click handler.
 */
class AdCallback extends callback.AdCallback {
    final SelectCategoryScreenActivity screen;
    final Category category;

    AdCallback(SelectCategoryScreenActivity activity, Category category) {
        this.screen = activity;
        this.category = category;
    }

    /**
     * The ad must be cleared before loadInterstitial runs, because that method skips loading while
     * an ad is held.
     */
    @Override
    public void onAdShowed() {
        super.onAdShowed();

        // Đánh dấu thời điểm hiển thị quảng cáo
        RemoteConfig.lastInterShownTime = System.currentTimeMillis();


        // Dọn dẹp quảng cáo
        RemoteConfig.interAd = null;


        // Load lại quảng cáo tiếp theo
        screen.loadInterstitial();

    }

    /**
     * This is the only place the game opens on the ad path.
     */
    @Override
    public void onNextAction() {
        super.onNextAction();
        screen.openWordSearch(category);
    }
}
