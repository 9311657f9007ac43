/*
 * Singleton that loads banner and native ads and holds three switches the screens set. loadBanner
 * builds a standard-size banner from the first unit id and places it in the screen's view with id
 * banner. loadNativeAd makes one load at a time, moving to the next id only after a failure and
 * reporting the last failure when the list runs out. populateNativeAdView is a separate step that
 * puts an already loaded native ad into a layout.
 */
package com.ads.sapp.admob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import callback.AdCallback;

/** Banners and native ads, and the ad switches the screens set. */
public class AdmobManager {
    /**
     * Created lazily by getInstance, which holds the class lock while it checks and creates.
     */
    private static AdmobManager instance;
    private boolean enabled = true;
    private boolean interstitialEnabled = true;
    private int adFrequency;

    public static synchronized AdmobManager getInstance() {
        if (instance == null) {
            instance = new AdmobManager();
        }
        return instance;
    }

    /** Kept as the screens set them; no load here depends on them. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInterstitialEnabled(boolean interstitialEnabled) {
        this.interstitialEnabled = interstitialEnabled;
    }

    public void setAdFrequency(int adFrequency) {
        this.adFrequency = adFrequency;
    }

    /** Puts a banner of the first unit id into the screen's banner view. */
    public void loadBanner(Activity activity, ArrayList<String> ids) {
        View banner = activity.findViewById(R.id.banner);
        // No ad is built when the screen has no banner view or that view cannot hold children.
        if (!(banner instanceof ViewGroup)) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // Only the first id is used; an empty list makes get(0) throw here.
        adView.setAdUnitId(ids.get(0));
        ((ViewGroup) banner).removeAllViews();
        ((ViewGroup) banner).addView(adView);
        // The banner view's old children were removed before adding this one, so repeated calls
        // leave a single AdView in it.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Tries the ids in order; the first native ad that loads goes to onNativeAdLoaded. */
    public void loadNativeAd(Activity activity, ArrayList<String> ids, AdCallback callback) {
        loadNativeAd(activity, ids, 0, callback);
    }

    private void loadNativeAd(Activity activity, ArrayList<String> ids, int index, AdCallback callback) {
        // Each attempt builds its own AdLoader; with ids [a, b, c], a failure on a starts b, and
        // only a failure on c reaches onAdFailedToLoad, with c's error.
        new AdLoader.Builder(activity, ids.get(index))
                .forNativeAd(callback::onNativeAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (index + 1 < ids.size()) {
                            loadNativeAd(activity, ids, index + 1, callback);
                        } else {
                            callback.onAdFailedToLoad(error);
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Fills the native layout's headline, body and call to action, and binds the ad to the view. */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The layout must contain all three ids; a missing one makes the matching setText throw.
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        // setNativeAd comes last, after the headline, body and call-to-action views are registered
        // with the ad view.
        adView.setNativeAd(nativeAd);
    }
}
