// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK): the failure of a
// native ad load.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
