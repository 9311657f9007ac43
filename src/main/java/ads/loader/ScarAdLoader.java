package ads.loader;

import android.content.Context;

import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.InterstitialAdListener;
import com.unity3d.scar.adapter.common.RewardedAdListener;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.Utils;

import adrequest.AdLoadListener;
import adrequest.AdRequestInfo;

import collector.AdCollector;

import config.AdConfig;

import loader.InterstitialAdLoader;
import loader.RewardedAdLoader;

import provider.AdConfigProvider;

/**
 * Loads interstitial and rewarded ads into the inherited loaded-ads map; each ad is stored under
 * its request key once it has loaded.
 */
public class ScarAdLoader extends ScarAdapterBase {
    private AdConfigProvider config;

    public ScarAdLoader(AdsErrorHandler<AdsError> adsErrorHandler, String appId) {
        super(adsErrorHandler);
        config = new AdConfigProvider(new AdConfig(appId));
        // The collector is built from the same config provider that every loader here is given.
        signalsCollector = new AdCollector(config);
    }

    @Override
    public void loadInterstitialAd(final Context context, final AdRequestInfo info, final
    InterstitialAdListener interstitialAdLoadCallback) {
        // The loader is built on the calling thread, but its load is started inside the Runnable
        // passed to Utils.runOnUiThread.
        final InterstitialAdLoader loader = new InterstitialAdLoader(context, config, info, adsErrorHandler, interstitialAdLoadCallback);
        Utils.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        loader.load(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        // Keep the loaded ad so it can be shown later
                                        loadedAds.put(info.getKey(), loader);
                                    }
                                });
                    }
                });
    }

    @Override
    public void loadRewardedAd(
            final Context context,
            final AdRequestInfo info,
            final RewardedAdListener rewardedAdLoadCallback) {

        // Mirrors the interstitial path, with the rewarded callback in place of the interstitial
        // one.
        final RewardedAdLoader loader = new RewardedAdLoader(context, config, info, adsErrorHandler, rewardedAdLoadCallback);
        Utils.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        loader.load(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        // Keep the loaded ad so it can be shown later
                                        loadedAds.put(info.getKey(), loader);
                                    }
                                });
                    }
                });
    }
}
