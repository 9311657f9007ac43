package app.init;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/** Starts the Mobile Ads SDK. */
public class AdsInitializer {

    public static void init(Context context) {
        MobileAds.initialize(context);
    }
}
