package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.tutorial.TutorialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Builds the screen, checks which switch image it shows, presses Continue. */
    private static PermissionActivity continueWithSwitch(int image) {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(image, shadowOf(activity.binding.swPermission.getDrawable()).getCreatedFromResId());
        activity.binding.ivContinue.performClick();
        return activity;
    }

    private static String started(PermissionActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void heldAboveApi32SoContinueMarksGrantedAndOpensTheTutorialUntilShownThenHome() {
        PermissionActivity activity = continueWithSwitch(R.drawable.sw_tru);
        assertEquals(1, AppPrefs.getPermissionState(activity));
        assertEquals(TutorialActivity.class.getName(), started(activity));

        AppPrefs.putValue(activity, "TUTORIAL_SHOWED", Boolean.TRUE);
        assertEquals(HomeScreenActivity.class.getName(), started(continueWithSwitch(R.drawable.sw_tru)));
    }

    @Test
    public void notHeldOnApi32ItAsksForBothAndContinueShowsTheDialog() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        PermissionActivity activity = continueWithSwitch(R.drawable.sw_false);
        assertEquals(0, AppPrefs.getPermissionState(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("dialog.PermissionDialog", dialog.getClass().getName());
        dialog.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.binding.adsContainer.getVisibility());

        activity.binding.swPermission.performClick();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(storage);
        activity.binding.ivContinue.performClick();
        assertEquals(TutorialActivity.class.getName(), started(activity));
    }
}
