// Stand-in for a part of Unity's SCAR adapter (interstitial ad): loads through the Google Mobile
// Ads stand-in; both listeners hear of a loaded ad, a failure goes to the error handler.
package loader;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.InterstitialAdListener;

import adrequest.AdLoadListener;
import adrequest.AdRequestInfo;
import provider.AdConfigProvider;

/**
 * On a load, the load listener hears first, then the interstitial listener, and the loaded ad is
 * dropped; on a failure only the error handler is called.
 */
public class InterstitialAdLoader {
    private final Context context;
    private final AdConfigProvider configProvider;
    private final AdRequestInfo info;
    private final AdsErrorHandler<AdsError> errorHandler;
    private final InterstitialAdListener listener;

    public InterstitialAdLoader(Context context, AdConfigProvider configProvider, AdRequestInfo info,
                                AdsErrorHandler<AdsError> errorHandler, InterstitialAdListener listener) {
        this.context = context;
        this.configProvider = configProvider;
        this.info = info;
        this.errorHandler = errorHandler;
        this.listener = listener;
    }

    public void load(AdLoadListener loadListener) {
        InterstitialAd.load(context, info.getAdUnitId(), configProvider.buildAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        loadListener.onAdLoaded();
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        errorHandler.handleError(new AdsError(error.getMessage()));
                    }
                });
    }
}
