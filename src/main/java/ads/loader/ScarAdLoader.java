package ads.loader;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.scar.adapter.common.l_2;

import adrequest.AdLoadListener;
import adrequest.AdRequestInfo;

import collector.AdCollector;

import config.AdConfig;

import loader.InterstitialAdLoader;
import loader.RewardedAdLoader;

import provider.AdConfigProvider;

/**
 * Loads interstitial and rewarded ads through the inherited single-letter fields; each ad is
 * stored under its request key once it has loaded.
 */
public class ScarAdLoader extends j_2 {
    private AdConfigProvider config;

    public ScarAdLoader(d_2<l_2> adWrapperCreator, String appId) {
        super(adWrapperCreator);
        config = new AdConfigProvider(new AdConfig(appId));
        // The collector is built from the same config provider that every loader here is given.
        a = new AdCollector(config);
    }

    @Override
    public void d(final Context context, final AdRequestInfo info, final
    g_2 interstitialAdLoadCallback) {
        // The loader is built on the calling thread, but its load is started inside the Runnable
        // passed to k_2.a.
        final InterstitialAdLoader loader = new InterstitialAdLoader(context, config, info, d, interstitialAdLoadCallback);
        k_2.a(
                new Runnable() {
                    @Override
                    public void run() {
                        loader.load(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        // Keep the loaded ad so it can be shown later
                                        b.put(info.getKey(), loader);
                                    }
                                });
                    }
                });
    }

    @Override
    public void e(
            final Context context,
            final AdRequestInfo info,
            final h_2 rewardedAdLoadCallback) {

        // Mirrors the interstitial path, with the rewarded callback in place of the interstitial
        // one.
        final RewardedAdLoader loader = new RewardedAdLoader(context, config, info, d, rewardedAdLoadCallback);
        k_2.a(
                new Runnable() {
                    @Override
                    public void run() {
                        loader.load(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        // Keep the loaded ad so it can be shown later
                                        b.put(info.getKey(), loader);
                                    }
                                });
                    }
                });
    }
}
