/*
 * Walks IntroActivity's three pages with the Next icon, checking each page's title, text and dot
 * images, then reads what the last Next opened. While permission is not granted, that is
 * PermissionActivity. Once it is marked granted and an intro ad id is set, the interstitial loads
 * and closes first, and then Home opens. Static ad fields are reset after the test, since other
 * screens read them.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.intro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import app.binding.IntroBinding;
import prefs.AppPrefs;
import utils.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @After
    public void clearSharedAdState() {
        CommonAdsApi.listIDAdsIIntro = new ArrayList<>();
        RemoteConfig.interAd = null;
        RemoteConfig.lastIntroAdTime = 0;
    }

    /** Presses Next on each page, checking its title, text and dots; returns what opened. */
    private static String nextThroughThePages(IntroActivity activity) {
        IntroBinding b = activity.binding;
        int[] titles = {R.string.title1, R.string.title2, R.string.title3};
        int[] contents = {R.string.content1, R.string.content2, R.string.content3};
        assertEquals(3, b.viewPager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            // Nothing may open before the last Next press.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(page, b.viewPager.getCurrentItem());
            assertEquals(activity.getString(titles[page]), b.titleText.getText().toString());
            assertEquals(activity.getString(contents[page]), b.contentText.getText().toString());
            int i = 0;
            for (ImageView dot : new ImageView[]{b.circleOne, b.circleTwo, b.circleThree}) {
                // i++ compares before it increments, so dot i is the selected image exactly on
                // page i.
                assertEquals(i++ == page ? R.drawable.ic_dot_select : R.drawable.ic_dot_not_select,
                        shadowOf(dot.getDrawable()).getCreatedFromResId());
            }
            b.nextIcon.performClick();
        }
        // Five virtual seconds let any delayed handover or ad close finish before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void threePagesThenPermissionWhileStateIsZeroElseHomeAfterTheLoadedInterstitial() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(".features.permission.PermissionActivity", nextThroughThePages(activity));

        CommonAdsApi.listIDAdsIIntro.add("placeholder/inter_intro");
        // With a zero last-shown time, the intro interstitial counts as due.
        RemoteConfig.lastInterShownTime = 0;
        AppPrefs.markPermissionGranted(activity);
        activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Idling lets the ad load, so RemoteConfig.interAd is set before the pages are walked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("loaded", RemoteConfig.interAd);
        assertEquals(".features.home.HomeScreenActivity", nextThroughThePages(activity));
        // A non-zero lastIntroAdTime shows the ad was shown and closed before Home opened.
        assertTrue("closed before", RemoteConfig.lastIntroAdTime > 0);
    }
}
