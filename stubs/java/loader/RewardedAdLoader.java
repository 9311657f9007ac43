// Stand-in for a part of Unity's SCAR adapter (rewarded ad): loads through the Google Mobile
// Ads stand-in; both listeners hear of a loaded ad, a failure goes to the error handler.
package loader;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.RewardedAdListener;

import adrequest.AdLoadListener;
import adrequest.AdRequestInfo;
import provider.AdConfigProvider;

/**
 * On a load, the load listener hears before the rewarded listener, and the loaded ad is not kept;
 * a failure reaches only the error handler.
 */
public class RewardedAdLoader {
    private final Context context;
    private final AdConfigProvider configProvider;
    private final AdRequestInfo info;
    private final AdsErrorHandler<AdsError> errorHandler;
    private final RewardedAdListener listener;

    public RewardedAdLoader(Context context, AdConfigProvider configProvider, AdRequestInfo info,
                            AdsErrorHandler<AdsError> errorHandler, RewardedAdListener listener) {
        this.context = context;
        this.configProvider = configProvider;
        this.info = info;
        this.errorHandler = errorHandler;
        this.listener = listener;
    }

    public void load(AdLoadListener loadListener) {
        RewardedAd.load(context, info.getAdUnitId(), configProvider.buildAdRequest(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd loaded) {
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
