/*
 * Tests PermissionActivity's Continue button. On the default SDK the switch shows on: Continue
 * opens the tutorial and stores permission state 1, and after TUTORIAL_SHOWED is set it opens
 * Home. With SDK_INT forced to 32 the switch shows off, and Continue opens no screen but a dialog
 * wide enough for its button words. Cancel leaves the ads container visible, and the switch
 * requests both storage permissions. The real SDK_INT is restored in finally.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /** Checks the switch image, presses Continue and returns what opened, if anything. */
    private static String pressContinue(PermissionActivity activity, int switchImage) {
        // getCreatedFromResId gives the resource the switch image was loaded from.
        assertEquals(switchImage, shadowOf(activity.binding.swPermission.getDrawable()).getCreatedFromResId());
        activity.binding.ivContinue.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private static PermissionActivity start() {
        return Robolectric.buildActivity(PermissionActivity.class).setup().get();
    }

    @Test
    public void continueOpensTheTutorialUntilShownThenHomeOnceHeldElseTheDialog() {
        PermissionActivity activity = start(); // above API 32 they count as held
        assertEquals(".features.tutorial.TutorialActivity", pressContinue(activity, R.drawable.sw_tru));
        assertEquals(1, AppPrefs.getPermissionState(activity));
        AppPrefs.putValue(activity, "TUTORIAL_SHOWED", Boolean.TRUE);
        assertEquals(".features.home.HomeScreenActivity", pressContinue(start(), R.drawable.sw_tru));

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is changed through reflection. The finally block
        // restores it even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            activity = start();
            assertNull(pressContinue(activity, R.drawable.sw_false));
            // Idling lets the dialog show and lay out, so the button widths below are real.
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : new int[] {R.id.btn_cancel, R.id.btn_ok}) { // the shown dialog leaves each button its longest word
                TextView button = ShadowDialog.getLatestDialog().findViewById(id);
                float word = 0;
                // The widest single word is measured with the button's own paint. Width plus
                // padding must fit it, so no word is broken across lines.
                for (String part : button.getText().toString().split(" ")) word = Math.max(word, button.getPaint().measureText(part));
                assertTrue(button.getWidth() >= button.getTotalPaddingLeft() + button.getTotalPaddingRight() + word);
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, activity.binding.adsContainer.getVisibility());
            // With the permission missing, tapping the switch requests both read and write
            // external storage.
            activity.binding.swPermission.performClick();
            String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
