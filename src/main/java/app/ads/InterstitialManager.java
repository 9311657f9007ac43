package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.sapp.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import callback.AdCallback;

/**
 * Loads and shows interstitials. A load tries the unit ids in order until one fills. Every show
 * and splash load ends with exactly one onNextAction().
 */
public class InterstitialManager {
    private static InterstitialManager instance;

    public static synchronized InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * Starts the app-open ads with the config's unit id; this is the only place they start. The
     * flag is what the application passes; nothing here depends on it.
     */
    public void init(Application application, AdUnitConfig config, boolean flag) {
        AppOpenManager.getInstance().init(application, config.getUnitId());
    }

    /** Returns the slot at once; it is filled when an id loads. */
    public InterstitialSlot loadInterstitial(Activity activity, ArrayList<String> ids) {
        InterstitialSlot slot = new InterstitialSlot();
        load(activity, ids, 0, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                slot.ad = ad;
            }
        });
        return slot;
    }

    /**
     * Shows the slot's ad. With no ad loaded the flow goes on at once. The flag is what the screens
     * pass (always true); nothing here depends on it.
     */
    public void showInterstitial(Activity activity, InterstitialSlot slot, AdCallback callback, boolean flag) {
        if (slot == null || slot.ad == null) {
            callback.onNextAction();
            return;
        }
        InterstitialAd ad = slot.ad;
        slot.ad = null;
        show(activity, ad, callback);
    }

    /**
     * Loads and, once loaded, shows after delayMs. A failed load, or no load within timeoutMs,
     * ends with onAdFailedToLoad then onNextAction.
     */
    public void loadSplashInterstitial(Activity activity, ArrayList<String> ids, int timeoutMs, int delayMs, AdCallback callback) {
        SplashLoad splashLoad = new SplashLoad(activity, delayMs, callback);
        splashLoad.handler.postDelayed(splashLoad, timeoutMs);
        load(activity, ids, 0, splashLoad);
    }

    private void load(Context context, ArrayList<String> ids, int index, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd.load(context, ids.get(index), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loadCallback.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (index + 1 < ids.size()) {
                    load(context, ids, index + 1, loadCallback);
                } else {
                    loadCallback.onAdFailedToLoad(error);
                }
            }
        });
    }

    private void show(Activity activity, InterstitialAd ad, AdCallback callback) {
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShowed();
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenManager.getInstance().setInterstitialShowing(false);
                callback.onAdClosed();
                callback.onNextAction();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenManager.getInstance().setInterstitialShowing(false);
                callback.onAdFailedToShow(adError);
                callback.onNextAction();
            }
        });
        // no app-open ad on a return to the app while the interstitial is up
        AppOpenManager.getInstance().setInterstitialShowing(true);
        ad.show(activity);
    }

    /** One splash load: whichever of load, failure or timeout comes first ends it. */
    private class SplashLoad extends InterstitialAdLoadCallback implements Runnable {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Activity activity;
        final int delayMs;
        final AdCallback callback;
        boolean ended;

        SplashLoad(Activity activity, int delayMs, AdCallback callback) {
            this.activity = activity;
            this.delayMs = delayMs;
            this.callback = callback;
        }

        /** The timeout. */
        @Override
        public void run() {
            onAdFailedToLoad(null);
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            if (ended) {
                return;
            }
            ended = true;
            handler.removeCallbacks(this);
            handler.postDelayed(() -> show(activity, ad, callback), delayMs);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            if (ended) {
                return;
            }
            ended = true;
            handler.removeCallbacks(this);
            callback.onAdFailedToLoad(error);
            callback.onNextAction();
        }
    }
}
