/*
 * Checks through real screens that the ad unit id lists in CommonAdsApi decide which ads appear:
 * the banner container on LevelActivity and the native ad container on IntroActivity. Each test
 * fills a list before it builds the activity. The After method replaces both lists with empty
 * ones, so later tests start without ids.
 */
package com.ads.sapp.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.intro.IntroActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.levels.LevelActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdmobManagerTest {

    @After
    public void clearUnitIds() {
        CommonAdsApi.listIDBannerAll = new ArrayList<>();
        CommonAdsApi.listIDAdsNIntro = new ArrayList<>();
    }

    @Test
    public void aScreenWithBannerIdsShowsABanner() {
        CommonAdsApi.listIDBannerAll = new ArrayList<>(Arrays.asList("banner-unit"));
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        // Load results arrive as posted main-thread work, so the looper is drained before any view
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = activity.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        AdView adView = (AdView) banner.getChildAt(0);
        // The AdView is the banner container's only child, and the one view inside it is the
        // loaded ad.
        assertEquals(1, adView.getChildCount()); // the loaded ad
    }

    @Test
    public void aLoadedNativeAdFillsTheNativeLayoutAndAFailedOneLeavesNone() {
        // The empty first id fails and the load moves on to the second id, so the headline, body
        // and call-to-action checked below come from the native-unit load.
        CommonAdsApi.listIDAdsNIntro = new ArrayList<>(Arrays.asList("", "native-unit"));
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = activity.findViewById(R.id.ads_container);
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
        assertEquals("Test ad", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Native ad of native-unit", ((TextView) container.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Open", ((TextView) container.findViewById(R.id.ad_call_to_action)).getText().toString());

        CommonAdsApi.listIDAdsNIntro = new ArrayList<>(Arrays.asList(""));
        activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        container = activity.findViewById(R.id.ads_container);
        // With only a failing id, the container keeps no child and is set INVISIBLE rather than
        // GONE, so it still takes up its layout space.
        assertEquals(0, container.getChildCount());
        assertEquals(View.INVISIBLE, container.getVisibility());
    }
}
