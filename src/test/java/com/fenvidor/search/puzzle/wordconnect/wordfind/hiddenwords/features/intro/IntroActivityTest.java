package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.permission.PermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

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

    /** Presses Next on every page, checking the page's title, text and dots; returns what opened. */
    private static String nextThroughThePages(IntroActivity activity) {
        int[] titles = {R.string.title1, R.string.title2, R.string.title3};
        int[] contents = {R.string.content1, R.string.content2, R.string.content3};
        ImageView[] dots = {activity.binding.circleOne, activity.binding.circleTwo, activity.binding.circleThree};
        assertEquals(3, activity.binding.viewPager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(page, activity.binding.viewPager.getCurrentItem());
            assertEquals(activity.getString(titles[page]), activity.binding.titleText.getText().toString());
            assertEquals(activity.getString(contents[page]), activity.binding.contentText.getText().toString());
            for (int dot = 0; dot < 3; dot++) {
                int image = dot == page ? R.drawable.ic_dot_select : R.drawable.ic_dot_not_select;
                assertEquals(image, shadowOf(dots[dot].getDrawable()).getCreatedFromResId());
            }
            activity.binding.nextIcon.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void threePagesThenNextOpensPermissionWhileTheStateIsZero() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(PermissionActivity.class.getName(), nextThroughThePages(activity));
    }

    @Test
    public void onceGrantedTheLastNextOpensHomeAfterTheLoadedIntroInterstitial() {
        CommonAdsApi.listIDAdsIIntro.add("placeholder/inter_intro");
        RemoteConfig.lastInterShownTime = 0;
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        AppPrefs.markPermissionGranted(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("loaded", RemoteConfig.interAd != null);

        assertEquals(HomeScreenActivity.class.getName(), nextThroughThePages(activity));
        assertTrue("closed before", RemoteConfig.lastIntroAdTime > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
