package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holder that loadInterstitial returns at once. It is filled when the load ends and emptied when
 * its ad is shown.
 */
public class InterstitialSlot {
    InterstitialAd ad;
}
