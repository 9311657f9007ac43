package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    private static void assertShownAndHomeOpened(TutorialActivity activity) {
        assertTrue(AppPrefs.getBoolean(activity, "TUTORIAL_SHOWED", false));
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextShowsPageTwoWithoutSkipThenNextStoresShownAndOpensHome() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        activity.binding.tvNextTutorial.performClick();
        assertEquals(View.VISIBLE, activity.binding.tvTutorial2.getVisibility());
        assertEquals(View.GONE, activity.binding.tvTutorial1.getVisibility());
        assertEquals(View.GONE, activity.binding.tvSkipTutorial.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppPrefs.getBoolean(activity, "TUTORIAL_SHOWED", false));

        activity.binding.tvNextTutorial.performClick();
        assertShownAndHomeOpened(activity);
    }

    @Test
    public void skipOnPageOneStoresShownAndOpensHome() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        activity.binding.tvSkipTutorial.performClick();
        assertShownAndHomeOpened(activity);
    }
}
