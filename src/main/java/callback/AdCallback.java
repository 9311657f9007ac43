package callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * What the ad managers report to a screen. Every method is empty; screens override the ones they
 * need. Every interstitial show and splash load ends with exactly one onNextAction(): after
 * onAdClosed() on a close, after the failure method on a failure.
 */
public class AdCallback {

    /** The flow may go on: the ad is done, or there was none. */
    public void onNextAction() {
    }

    public void onAdClosed() {
    }

    public void onAdShowed() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
