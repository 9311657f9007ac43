// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK): initialize records
// that the SDK was set up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        Log.i("MobileAds", "initialized");
    }

    /** What the stand-in recorded (not a member of the SDK). */
    public static boolean isInitialized() {
        return initialized;
    }
}
