// Stand-in for com.appsflyer.AppsFlyerLib (AppsFlyer SDK): init records the dev key, start records
// that tracking started (only after init, as the SDK needs).
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;
    private String devKey;
    private boolean started;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    /** The app passes no conversion listener. */
    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        if (devKey == null) {
            Log.e("AppsFlyerLib", "start before init");
            return;
        }
        started = true;
    }

    /** What the stand-in recorded (not members of the SDK). */
    public String getDevKey() {
        return devKey;
    }

    public boolean isStarted() {
        return started;
    }
}
