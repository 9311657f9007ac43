/*
 * Checks the two-page tutorial. Next on page one shows page two and hides skip. Next on page two,
 * or skip on page one, sets "TUTORIAL_SHOWED", starts the home screen and finishes the tutorial.
 * The flag is reset between the two runs, since the helper expects it to start false.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.tutorial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /**
     * Asserts that the flag is false before the press and true after it, that home is the next
     * started activity (its short class name is relative to the package, hence the leading dot),
     * and that the tutorial is finishing.
     */
    private static void pressAndExpectHome(TutorialActivity activity, View button) {
        assertFalse(AppPrefs.getBoolean(activity, "TUTORIAL_SHOWED", false));
        button.performClick();
        assertTrue(AppPrefs.getBoolean(activity, "TUTORIAL_SHOWED", false));
        assertEquals(".features.home.HomeScreenActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextShowsPageTwoWithoutSkipThenNextOrSkipOnPageOneStoresShownAndOpensHome() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // The first Next only changes the page: text one hides, text two and no skip show, and no
        // activity starts.
        activity.binding.tvNextTutorial.performClick();
        assertEquals(View.GONE, activity.binding.tvTutorial1.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tvTutorial2.getVisibility());
        assertEquals(View.GONE, activity.binding.tvSkipTutorial.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        pressAndExpectHome(activity, activity.binding.tvNextTutorial);

        // The flag is set back to false, because pressAndExpectHome requires it to start false.
        AppPrefs.putValue(activity, "TUTORIAL_SHOWED", Boolean.FALSE);
        activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        pressAndExpectHome(activity, activity.binding.tvSkipTutorial);
    }
}
