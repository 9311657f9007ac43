// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common): the adapter base.
// It holds the signal collector, the loaded ads by request key and the error handler; subclasses
// load interstitials and rewarded ads.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adrequest.AdRequestInfo;
import collector.AdCollector;

public abstract class ScarAdapterBase {
    protected AdCollector signalsCollector;
    protected final Map<String, Object> loadedAds = new HashMap<>();
    protected final AdsErrorHandler<AdsError> adsErrorHandler;

    public ScarAdapterBase(AdsErrorHandler<AdsError> errorHandler) {
        adsErrorHandler = errorHandler;
    }

    public abstract void loadInterstitialAd(Context context, AdRequestInfo info, InterstitialAdListener listener);

    public abstract void loadRewardedAd(Context context, AdRequestInfo info, RewardedAdListener listener);
}
