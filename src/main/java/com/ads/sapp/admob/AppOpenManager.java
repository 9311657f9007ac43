package com.ads.sapp.admob;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import callback.AdCallback;
import callback.AdType;

import dialog.LoadingAdsDialog;
import dialog.ResumeLoadingDialog;

import event.AdEventLogger;

/**
 * Process-wide manager for app open ads: one ad kept for app resume and one for the splash screen.
 * It tracks the started activity through activity callbacks and reacts to the whole app coming to
 * the foreground through ProcessLifecycleOwner.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks,LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    
    private static volatile AppOpenManager sInstance;
    private AppOpenAd resumeAd = null;
    private AppOpenAd splashAd = null;
    private boolean showFailed = false;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;
    private Application application;
    private String adUnitId;
    private Activity currentActivity;
    private long resumeAdLoadTime = 0;
    private long splashAdLoadTime = 0;
    private String splashAdUnitId;
    private int splashTimeoutMillis = 0;
    private boolean initialized = false; // in init() method
    private boolean appResumeEnabled = true; // false if disableAppResume
    private final List<Class> disabledActivities = new ArrayList<>();//disable app open in some activities
    private boolean interstitialShowing = false; // true if interstitial is showing
    private boolean showPending = false;
    /**
     * Static and shared by the splash and resume paths, so a splash ad on screen also blocks a
     * resume ad and the reverse. It is set in onAdShowedFullScreenContent and cleared on dismiss
     * or show failure.
     */
    private static boolean sIsShowingAd = false;
    private boolean adResumeSuppressed = false; // disable ad, by action
    private Class splashActivityClass;
    private Handler timeoutHandler;
    private boolean splashTimedOut = false;
    Dialog loadingDialog = null;
    /**
     * Splash timeout. It marks the load as timed out so a late onAdLoaded or onAdFailedToLoad is
     * ignored. It also ends the pending show and tells the caller to move on as if an ad had been
     * dismissed.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(LOG_TAG, "timeout load ad ");
            splashTimedOut = true;
            showPending = false;
            if (fullScreenCallback != null) {
                fullScreenCallback.onAdDismissedFullScreenContent();
            }
        }
    };

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs the network state permission. getActiveNetworkInfo is read twice, so the network can
     * change between the null check and isConnected.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    private AppOpenManager() {
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Lazily created under the class lock. Nothing here takes any arguments, so init must still be
     * called before ads can load.
     */
    public static synchronized AppOpenManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppOpenManager();
        }
        return sInstance;
    }

    public void disableAppResume() {
        this.appResumeEnabled = false;
    }

    /**
     * One-shot flag: the next foreground start skips the resume ad and clears it, unlike
     * disableAppResume, which lasts until enableAppResume.
     */
    public void suppressAdResume() {
        adResumeSuppressed = true;
    }

    /**
     * Matching in onResume is by class name. Adding the same class twice needs two enable calls,
     * because remove drops only one entry.
     */
    public void disableAppResumeWithActivity(Class activityClass) {
        Log.d(LOG_TAG, "disableAppResumeWithActivity: " + activityClass.getName());
        disabledActivities.add(activityClass);
    }

    public void enableAppResume() {
        this.appResumeEnabled = true;
    }

    public void enableAppResumeWithActivity(Class activityClass) {
        Log.d(LOG_TAG, "enableAppResumeWithActivity: " + activityClass.getName());
        disabledActivities.remove(activityClass);
    }

    /**
     * Loads into the splash slot or the resume slot. It returns early while that slot still holds
     * an ad loaded within the last 4 hours. Each call replaces loadCallback, so only the latest
     * request owns the shared field.
     */
    public void fetchAd(boolean isSplash) {

        Log.d(LOG_TAG, "fetchAd: isSplash = " + isSplash);

        if (isAdAvailable(isSplash)) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d(LOG_TAG, "onAppOpenAdLoaded: isSplash = " + isSplash);

                if (!isSplash) {
                    resumeAd = ad;
                    resumeAd.setOnPaidEventListener(adValue -> {
                        AdEventLogger.logPaidAdImpression(application.getApplicationContext(),
                                adValue,
                                ad.getAdUnitId(),
                                ad.getResponseInfo().getMediationAdapterClassName(), AdType.APP_OPEN);

                    });
                    // The load time is what isAdAvailable compares against the 4-hour window. An
                    // ad stored without it, as on the fallback path, counts as expired unless this
                    // slot had a recent load before.
                    resumeAdLoadTime = (new Date()).getTime();
                } else {
                    splashAd = ad;
                    splashAd.setOnPaidEventListener(adValue -> {
                        AdEventLogger.logPaidAdImpression(application.getApplicationContext(),
                                adValue,
                                ad.getAdUnitId(),
                                ad.getResponseInfo().getMediationAdapterClassName(), AdType.APP_OPEN);
                    });
                    splashAdLoadTime = (new Date()).getTime();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(LOG_TAG, "onAppOpenAdFailedToLoad: isSplash" + isSplash + " message " + loadAdError.getMessage());
            }
        };
        if (currentActivity!=null && Arrays.asList(currentActivity.getResources().getStringArray(R.array.ads_unit_ids)).contains(isSplash ? splashAdUnitId : adUnitId)) {
            prefetchAdIfNeeded(currentActivity, isSplash, isSplash ? splashAdUnitId : adUnitId);
        }
        AdRequest request = buildAdRequest();
        // Always requests a portrait ad. With a null unit id, such as a splash id that was never
        // set, the request is still sent.
        AppOpenAd.load(application, isSplash ? splashAdUnitId : adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private void prefetchAdIfNeeded(Context context, boolean isSplash, String adUnitId) {
    }

    /**
     * Registers both activity and process lifecycle callbacks. Calling init twice registers them
     * twice, so each event would run twice.
     */
    public void init(Application application, String adUnitId) {
        initialized = true;
        adResumeSuppressed = false;
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.adUnitId = adUnitId;

    }

    /**
     * A load time of 0 makes the ad count as expired: now minus 0 is far above 4 hours.
     */
    public boolean isAdAvailable(boolean isSplash) {
        boolean wasLoadTimeLessThanNHoursAgo = wasLoadedWithin(isSplash ? splashAdLoadTime : resumeAdLoadTime, 4);
        //add ad and wasLoadTimeLessThanNHoursAgo
        Log.d(LOG_TAG, "isAdAvailable: " + wasLoadTimeLessThanNHoursAgo);
        return (isSplash ? splashAd != null : resumeAd != null) && wasLoadTimeLessThanNHoursAgo;
    }

    /**
     * The splashUnitId argument is not used; the load reads the splashAdUnitId field. With no
     * activity tracked, it signals dismissal right away and returns without loading.
     */
    public void fetchSplashAd(String splashUnitId) {
        splashTimedOut = false;

        showPending = true;
        if (currentActivity==null){
            if (fullScreenCallback != null) {
                fullScreenCallback.onAdDismissedFullScreenContent();
            }
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                Log.d(LOG_TAG, "onAppOpenAdLoaded: splash");
                if (timeoutHandler != null) {
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                }
                // A load that arrives after the timeout is dropped, so the splash never shows an
                // ad once the caller has moved on.
                if (splashTimedOut){
                    Log.e(LOG_TAG, "onAppOpenAdLoaded: splash timeout" );
                }else{
                    splashAd = ad;
                    splashAdLoadTime = (new Date()).getTime();
                    splashAd.setOnPaidEventListener(adValue -> {
                        AdEventLogger.logPaidAdImpression(application.getApplicationContext(),
                                adValue,
                                ad.getAdUnitId(),
                                ad.getResponseInfo().getMediationAdapterClassName(), AdType.APP_OPEN);
                    });
                    showAdIfAvailable(true);
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(LOG_TAG, "onAppOpenAdFailedToLoad: splash " + loadAdError.getMessage());
                if (splashTimedOut){
                    Log.e(LOG_TAG, "onAdFailedToLoad: splash timeout" );
                }else{
                    if (fullScreenCallback != null && showPending ) {
                        fullScreenCallback.onAdDismissedFullScreenContent();
                        showPending = false;
                    }
                }

            }
        };
        AdRequest request = buildAdRequest();
        AppOpenAd.load(application, splashAdUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        // The timeout is armed only for positive values. The Handler is bound to the calling
        // thread's looper, which must exist.
        if (splashTimeoutMillis > 0) {
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(timeoutRunnable, splashTimeoutMillis);
        }
    }

    /**
     * Tries the ids in order. On each failure the first id is removed from the caller's list and
     * the next is tried, so the list is changed in place. With no network, it reports failure
     * after 3 s and never loads.
     */
    public void loadAdWithFallback(final Context context, final ArrayList<String> adUnitIds, boolean showOnLoad, final AdCallback callback) {
        if (!isNetworkAvailable(context)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onAdFailedToLoad(null);
                    callback.onNextAction();
                }
            }, 3000);
        } else {
            if (adUnitIds == null) {
                callback.onAdFailedToLoad(null);
                callback.onNextAction();
                return;
            }
            if (adUnitIds.size() > 0) {
                Log.e(LOG_TAG, "load ID :" + adUnitIds.get(0));
            }

            // An empty list reports failure once. The next check then skips the load.
            if (adUnitIds.size() < 1) {
                callback.onAdFailedToLoad(null);
                callback.onNextAction();
            }
            if (adUnitIds.size() > 0) {
                AdRequest request = buildAdRequest();
                AppOpenAd.AppOpenAdLoadCallback fallbackCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        adUnitIds.remove(0);
                        if (adUnitIds.size() == 0) {
                            callback.onAdFailedToLoad(null);
                            callback.onNextAction();
                        } else {
                            loadAdWithFallback(context, adUnitIds, showOnLoad, callback);
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        super.onAdLoaded(appOpenAd);
                        // The ad goes into the splash slot without a load time, so
                        // isAdAvailable(true) may treat it as stale. showLoadedSplashAd only
                        // checks for null.
                        splashAd = appOpenAd;
                        splashAd.setOnPaidEventListener(adValue -> {

                        });
                        if (showOnLoad) {
                            showLoadedSplashAd(context, callback);
                        } else {
                            callback.onAdLoaded();
                        }

                    }
                };
                AppOpenAd.load(context, adUnitIds.get(0), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, fallbackCallback);
            }
        }
    }
    /**
     * Retry for a splash whose show failed while in the background. After timeDelay ms it shows
     * the stored splash ad, unless some app open ad is already on screen.
     */
    public void showSplashAdInBackground( AppCompatActivity activity, AdCallback splashAdFallback, int timeDelay) {

        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) {
                    if (!sIsShowingAd) {
                        Log.e(LOG_TAG, "show ad splash when show fail in background");
                        AppOpenManager.getInstance().showLoadedSplashAd(activity, splashAdFallback);
                    }
                }
            }
        }, timeDelay);

    }

    public void clearFullScreenCallback() {
        fullScreenCallback = null;
    }

    public void setInterstitialShowing(boolean interstitialShowing) {
        this.interstitialShowing = interstitialShowing;
    }

    /**
     * Shows only with a tracked activity and the process at least STARTED. Otherwise it signals
     * dismissal so a waiting splash can continue. A missing resume ad starts a new load; a missing
     * splash ad does not.
     */
    public void showAdIfAvailable(boolean isSplash) {

        if (currentActivity == null) {
            if (fullScreenCallback != null && showPending) {
                fullScreenCallback.onAdDismissedFullScreenContent();
            }
            return;
        }

        Log.d(LOG_TAG, "showAdIfAvailable: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        Log.d(LOG_TAG, "showAd isSplash: " + isSplash);
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

            Log.d(LOG_TAG, "showAdIfAvailable: return");
            if (fullScreenCallback != null && showPending) {
                fullScreenCallback.onAdDismissedFullScreenContent();
            }

            return;
        }
        if (!sIsShowingAd && isAdAvailable(isSplash)) {
            Log.d(LOG_TAG, "Will show ad isSplash:" + isSplash);
            if (isSplash) {
                showSplashLoadingDialog();
            } else {
                showResumeAd();
            }
        } else {
            Log.d(LOG_TAG, "Ad is not ready");
            if (!isSplash) {
                fetchAd(false);
            }
        }

    }

    private void showSplashAdAndDismissDialog(Dialog dialog) {
        if (splashAd != null) {
            splashAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (currentActivity != null){
                        AdEventLogger.logClickAdsEvent(currentActivity,splashAdUnitId);
                        if (fullScreenCallback!=null) fullScreenCallback.onAdClicked();
                    }

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // This is the splash callback, yet it clears resumeAd and then refetches the
                    // splash slot.
                    resumeAd = null;
                    if (fullScreenCallback != null && showPending) {
                        fullScreenCallback.onAdDismissedFullScreenContent();
                        showPending = false;
                    }

                    sIsShowingAd = false;
                    fetchAd(true);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (fullScreenCallback != null && showPending) {
                        fullScreenCallback.onAdFailedToShowFullScreenContent(adError);
                    }

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    if (fullScreenCallback != null && showPending) {
                        fullScreenCallback.onAdShowedFullScreenContent();
                    }

                    sIsShowingAd = true;
                    splashAd = null;
                }


            });
            // Show runs even if currentActivity is null by now. The dialog is dismissed
            // afterwards, whether the ad was shown or not.
            splashAd.show(currentActivity);
        }
        if (currentActivity != null && !currentActivity.isDestroyed() && dialog != null && dialog.isShowing()) {
            Log.d(LOG_TAG, "dismiss dialog loading ad open: ");

            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The loading dialog stays up for 800 ms before the ad shows. If the dialog cannot show, the
     * splash ends as dismissed with no ad.
     */
    private void showSplashLoadingDialog() {
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Dialog dialog = null;
            try {
                dialog = new LoadingAdsDialog(currentActivity);
                try {
                    dialog.show();
                } catch (Exception e) {
                    if (fullScreenCallback != null && showPending) {
                        fullScreenCallback.onAdDismissedFullScreenContent();
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog may be null if creating it failed; the delayed step then shows the ad
            // without dismissing anything.
            Dialog finalDialog = dialog;
            new Handler().postDelayed(() -> showSplashAdAndDismissDialog(finalDialog), 800);//dismiss dialog and  show ad then
        }
    }

    private void showResumeAd() {

        if (resumeAd != null && currentActivity != null && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            try {
                // create a new loading dialog
                dismissLoadingDialog();
                loadingDialog = new ResumeLoadingDialog(currentActivity);
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    if (fullScreenCallback != null && showPending) {
                        fullScreenCallback.onAdDismissedFullScreenContent();
                    }
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resumeAd != null) {
                resumeAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (currentActivity != null){
                            AdEventLogger.logClickAdsEvent(currentActivity,adUnitId);
                            if (fullScreenCallback!=null) fullScreenCallback.onAdClicked();
                        }

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        resumeAd = null;
                        if (fullScreenCallback != null && showPending) {
                            fullScreenCallback.onAdDismissedFullScreenContent();
                        }

                        sIsShowingAd = false;
                        fetchAd(false);
                        // The next resume ad is requested before this dialog is closed. Both run
                        // on dismissal, whatever the order.
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        if (fullScreenCallback != null && showPending) {
                            fullScreenCallback.onAdFailedToShowFullScreenContent(adError);
                        }
                        if (currentActivity != null && !currentActivity.isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
                            Log.d(LOG_TAG, "dismiss dialog loading ad open: ");

                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        resumeAd = null;
                        sIsShowingAd = false;
                        fetchAd(false);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (fullScreenCallback != null && showPending) {
                            fullScreenCallback.onAdShowedFullScreenContent();
                        }
                        sIsShowingAd = true;
                        // Clearing the slot on show means each loaded ad is shown at most once. A
                        // new one is fetched on dismiss.
                        resumeAd = null;

                    }
                });
                resumeAd.show(currentActivity);
            }
        }
    }

    /**
     * Shows the stored splash ad after an 800 ms dialog, reporting through the given AdCallback
     * rather than fullScreenCallback. With no ad it reports onNextAction before onAdFailedToLoad.
     */
    public void showLoadedSplashAd(Context context, AdCallback callback) {
        if (splashAd == null) {
            callback.onNextAction();
            callback.onAdFailedToLoad(null);
        } else {
            try {
                loadingDialog = null;
                loadingDialog = new LoadingAdsDialog(context);
                loadingDialog.show();
            } catch (Exception e) {
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (splashAd != null) {
                        splashAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                callback.onAdClicked();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                callback.onNextAction();
                                callback.onAdClosed();
                                splashAd = null;
                                sIsShowingAd = false;
                                showFailed = false;
                                if (loadingDialog != null && currentActivity != null && !currentActivity.isDestroyed()) {
                                    try {
                                        loadingDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                showFailed = true;
                                callback.onAdFailedToShow(adError);
                                sIsShowingAd = false;
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                callback.onAdShowed();
                                sIsShowingAd = true;
                                splashAd = null;
                            }
                        });
                        splashAd.show(currentActivity);
                    }
                }
            }, 800);
        }
    }

    /**
     * Example: loaded 3 h ago gives 10,800,000 ms, which is less than 4 × 3,600,000, so true.
     * Exactly 4 h gives false.
     */
    private boolean wasLoadedWithin(long loadTime, long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityStarted: " + currentActivity);

    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Every resumed activity, except the splash activity and the ad's own AdActivity, starts a
        // resume-ad fetch. fetchAd returns early if a recent ad is already held.
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityResumed: " + currentActivity);
        if (splashActivityClass == null) {

            //nếu vẫn đang ở ad activity.
            if (!activity.getClass().getName().equals(AdActivity.class.getName())) {
                Log.d(LOG_TAG, "onActivityResumed 1: with " + activity.getClass().getName());

                fetchAd(false);
            }
        } else {
            if (!activity.getClass().getName().equals(splashActivityClass.getName()) && !activity.getClass().getName().equals(AdActivity.class.getName())) {
                Log.d(LOG_TAG, "onActivityResumed 2: with " + activity.getClass().getName());
                fetchAd(false);
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

        Log.d(LOG_TAG, "onPause");

    }

    /**
     * Bound to ON_START of the whole process, despite the name. It runs when the app comes to the
     * foreground, not on every activity resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        if (!appResumeEnabled) {
            Log.d(LOG_TAG, "onResume: app resume is disabled");
            return;
        }

        if (interstitialShowing) {
            Log.d(LOG_TAG, "onResume: interstitial is showing");
            return;
        }
        if (adResumeSuppressed) {
            Log.d(LOG_TAG, "onResume:ad resume disable ad by action");
            adResumeSuppressed = false;
            return;
        }
        // Assumes an activity was started before the process START event. If currentActivity is
        // null here, this throws.
        for (Class activityClass : disabledActivities) {
            if (activityClass.getName().equals(currentActivity.getClass().getName())) {
                Log.d(LOG_TAG, "onStart: activity is disabled");
                return;
            }
        }
        //nếu nằm trong màn hình splash activity
        if (splashActivityClass != null) {
            // The splash screen takes the splash load-and-show path instead of a resume ad.
            if (splashActivityClass.getName().equals(currentActivity.getClass().getName())) {
                if (splashAdUnitId == null)
                    Log.e(LOG_TAG, "splash ad id must not be null");
                Log.d(LOG_TAG, "onStart: load and show splash ads");
                fetchSplashAd(splashAdUnitId);
                return;
            }
        }
        Log.d(LOG_TAG, "onStart: show resume ads :" + currentActivity.getClass().getName());
        showAdIfAvailable(false);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d(LOG_TAG, "onStop: app stop");
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference; an earlier one going away leaves it.
        if (activity == currentActivity) currentActivity = null;
        Log.d(LOG_TAG, "onActivityDestroyed: null");
    }
}
