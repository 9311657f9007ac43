package utils;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values from Firebase Remote Config (Splash copies them into the fields below after a fetch) and
 * the ad timing state the screens share. Every field starts at its default.
 */
public class RemoteConfig {
    public static Boolean openSplashEnabled = true;
    public static Boolean interSplashEnabled = true;
    public static Boolean nativeLangEnabled = true;
    public static Boolean nativeIntroEnabled = true;
    public static Boolean interIntroEnabled = true;
    public static Boolean nativePerEnabled = true;
    public static Boolean appOpenResumeEnabled = true;
    public static Boolean bannerAllEnabled = true;
    public static Boolean interBackEnabled = true;
    public static Boolean interCompleteEnabled = true;
    public static Boolean interCategoryEnabled = true;
    /** Chance in percent that the splash shows the app-open ad rather than the interstitial. */
    public static List<String> rateAoaInterSplash = Collections.singletonList("50");
    /** Seconds after the start before the first interstitial. */
    public static Integer interstitialFromStart = 30;
    /** Seconds between two interstitials. */
    public static Integer intervalBetweenInterstitial = 30;

    /** Times in ms (System.currentTimeMillis). */
    public static long splashStartTime, lastInterShownTime, lastIntroAdTime, lastInterAdClosedTime;
    /** Local settings that no remote key names. */
    public static boolean interLoadEnabled = true;
    public static int interAdClosedIntervalSec = 30;
    public static int introAdIntervalSeconds = 30;

    /** The one preloaded interstitial. */
    public static app.ads.InterstitialSlot interAd;

    private static FirebaseRemoteConfig client;

    /** The remote-config client, with the defaults set on first use. */
    private static FirebaseRemoteConfig client() {
        if (client == null) {
            Map<String, Object> defaults = new HashMap<>();
            for (String key : new String[]{"open_splash", "inter_splash", "native_lang", "native_intro",
                    "inter_intro", "native_per", "appopen_resume", "banner_all", "inter_back",
                    "inter_complete", "inter_category"}) {
                defaults.put(key, true);
            }
            defaults.put("rate_aoa_inter_splash", rateAoaInterSplash.get(0));
            defaults.put("interstitial_from_start", interstitialFromStart);
            defaults.put("interval_between_interstitial", intervalBetweenInterstitial);
            client = FirebaseRemoteConfig.getInstance();
            client.setDefaultsAsync(defaults);
        }
        return client;
    }

    /** Sets up the client once; the defaults come from this class, so resId and context are not read. */
    public static void initialize(int resId, Context context) {
        client();
    }

    /** Fetches and activates the remote values; the listener hears when that ends. */
    public static void fetch(OnCompleteListener<Boolean> listener) {
        client().fetchAndActivate().addOnCompleteListener(listener);
    }

    public static boolean getBoolean(String key) {
        return client().getBoolean(key);
    }

    public static int getInt(String key) {
        return (int) client().getLong(key);
    }

    /** The value as a list of its comma-separated parts ("30,70" -> ["30", "70"]). */
    public static List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        for (String part : client().getString(key).split(",")) {
            list.add(part.trim());
        }
        return list;
    }
}
