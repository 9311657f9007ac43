/*
 * Tests the two paths of AppOpenManager: the resume ad shown when the app comes back to the
 * foreground, and the splash app-open ad loaded with fallback ids. The startup provider is set up
 * so that ProcessLifecycleOwner reports the process stopping and starting, and leaveAndComeBack
 * drives exactly that. A resume ad is detected by one more ResumeLoadingDialog in ShadowDialog's
 * list of shown dialogs.
 */
package com.ads.sapp.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.about.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import callback.AdCallback;

import dialog.ResumeLoadingDialog;
import utils.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @After
    public void restoreRemoteValue() {
        // The first test turns this static flag off, so it is set back to true after each test.
        RemoteConfig.appOpenResumeEnabled = true;
    }

    /** Home button, then back to the app: the process stops (after its 700 ms grace) and starts. */
    private static void leaveAndComeBack(ActivityController<AboutActivity> screen) {
        screen.pause().stop();
        // One second of looper time is longer than that grace, so the process stop is delivered
        // before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void comingBackShowsTheResumeAdExceptOnADisabledScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The provider runs the androidx startup initializers, which attach ProcessLifecycleOwner
        // to the application.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // What the splash does when it hands over with resume ads on.
        AppOpenManager.getInstance().enableAppResume();
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppOpenManager.getInstance().isAdAvailable(false));
        int shownBefore = ShadowDialog.getShownDialogs().size();

        leaveAndComeBack(screen);
        // Exactly one new dialog means the resume ad came once.
        assertEquals(shownBefore + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ResumeLoadingDialog);
        assertFalse(dialog.isShowing()); // closed when the ad was dismissed
        assertTrue(AppOpenManager.getInstance().isAdAvailable(false)); // the next one is loaded

        // With resume ads off, the screen disables itself on resume: no ad comes.
        RemoteConfig.appOpenResumeEnabled = false;
        // Pausing and resuming again lets the screen act on the now false flag before the app is
        // left.
        screen.pause().resume();
        leaveAndComeBack(screen);
        assertEquals(shownBefore + 1, ShadowDialog.getShownDialogs().size());

        // The last idle runs any work the destroy posted, such as the delayed process stop.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The splash path's app-open ad, shown on the given screen; the destroy runs while it shows. */
    private static int[] showSplashAd(ActivityController<AboutActivity> screen, Runnable whileShown) {
        // Index 0 counts onNextAction calls and index 1 counts onAdClosed calls; an array lets the
        // anonymous callback update them.
        int[] nextAndClosed = new int[2];
        AppOpenManager.getInstance().loadAdWithFallback(screen.get(),
                new ArrayList<>(List.of("placeholder/open_splash")), true, new AdCallback() {
                    @Override public void onNextAction() { nextAndClosed[0]++; }
                    @Override public void onAdClosed() { nextAndClosed[1]++; }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs only what is due now, and runOneTask then advances the clock to the next
        // scheduled task, which is the delayed show. As a result, whileShown runs while the ad is
        // up.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the 800 ms dialog, then the show
        whileShown.run();
        shadowOf(Looper.getMainLooper()).idle();
        return nextAndClosed;
    }

    @Test
    public void aSplashAdEndsOnceWhenAnEarlierScreenOrItsOwnGoesAway() {
        ActivityController<AboutActivity> earlier = Robolectric.buildActivity(AboutActivity.class).setup();
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class).setup();
        earlier.pause().stop().destroy();
        // The earlier screen was destroyed before the ad, and the flow must still end exactly
        // once.
        assertEquals(1, showSplashAd(screen, () -> { })[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // closed on the tracked screen

        ActivityController<AboutActivity> next = Robolectric.buildActivity(AboutActivity.class).setup();
        // Destroying the screen that shows the ad still yields one next action and one close, not
        // two of either.
        int[] nextAndClosed = showSplashAd(next, () -> next.pause().stop().destroy());
        assertEquals(1, nextAndClosed[0]);
        assertEquals(1, nextAndClosed[1]);
        screen.pause().stop().destroy();
    }
}
