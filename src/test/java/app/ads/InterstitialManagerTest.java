/*
 * Drives the InterstitialManager singleton on Robolectric's paused main looper and records every
 * AdCallback event in one shared list. One test loads a slot from a list of unit ids, shows it
 * while an app-open resume is triggered, and checks that the show consumes the ad. The other runs
 * three splash loads against their timeouts. Only eventsAfter clears the list, so an assertion
 * that reads events directly sees everything recorded since the last eventsAfter call.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ads.sapp.admob.AppOpenManager;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.about.AboutActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.AdCallback;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    private final List<String> events = new ArrayList<>();
    private final InterstitialManager manager = InterstitialManager.getInstance();

    /** Writes down what the manager reports, in order. */
    private final AdCallback recorder = new AdCallback() {
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdFailedToLoad(LoadAdError e) { events.add("failedToLoad"); }
        @Override public void onAdFailedToShow(AdError e) { events.add("failedToShow"); }
        @Override public void onNextAction() { events.add("next"); }
    };

    private static ArrayList<String> ids(String... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }

    /**
     * Advances the main looper's clock by the given time, running each task due in that window,
     * then returns what was recorded and clears it; Duration.ZERO runs only the tasks already due.
     */
    private List<String> eventsAfter(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        List<String> happened = new ArrayList<>(events);
        events.clear();
        return happened;
    }

    @Test
    public void loadFillsTheSlotAndAShowEndsWithOneNextAction() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // the app is in the foreground
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.STARTED);
        // The first id has no fill; the next one loads.
        InterstitialSlot slot = manager.loadInterstitial(activity, ids("", "inter-unit"));
        // The slot is returned before any load finishes, and its ad is filled later on the main
        // looper.
        assertNull(slot.ad);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(slot.ad);

        // Coming back to the app while the interstitial shows brings no resume ad over it.
        AppOpenManager.getInstance().enableAppResume();
        // A resume ad must be ready here, or the unchanged dialog count checked below would prove
        // nothing.
        assertTrue(AppOpenManager.getInstance().isAdAvailable(false));
        int dialogs = ShadowDialog.getShownDialogs().size();
        manager.showInterstitial(activity, slot, recorder, true);
        AppOpenManager.getInstance().onResume();
        // A zero wait is enough: the show, its close and the next action all complete without
        // advancing the clock.
        assertEquals(Arrays.asList("showed", "closed", "next"), eventsAfter(Duration.ZERO));
        // An unchanged count means onResume opened no resume dialog while the interstitial was up.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The shown ad is used up: the next show moves on at once.
        manager.showInterstitial(activity, slot, recorder, true);
        assertEquals(Arrays.asList("next"), events);
    }

    @Test
    public void splashLoadEndsOnceByItsShowItsFailureOrItsTimeout() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The first number acts as the load timeout in milliseconds, as the third call with 0
        // shows; the 3500 stays the same in all three calls.
        manager.loadSplashInterstitial(activity, ids("splash-unit"), 15000, 3500, recorder);
        // Three seconds in, the splash has neither shown nor given up, so nothing has been
        // reported yet.
        assertEquals(Arrays.asList(), eventsAfter(Duration.ofSeconds(3)));
        assertEquals(Arrays.asList("showed", "closed", "next"), eventsAfter(Duration.ofSeconds(20)));

        manager.loadSplashInterstitial(activity, ids(""), 15000, 3500, recorder);
        // A list holding only an empty id leaves no fallback, so the failure is reported once and
        // is followed by exactly one next action.
        assertEquals(Arrays.asList("failedToLoad", "next"), eventsAfter(Duration.ofSeconds(20)));

        // The load answers after the timeout: it is dropped.
        manager.loadSplashInterstitial(activity, ids("splash-unit"), 0, 3500, recorder);
        assertEquals(Arrays.asList("failedToLoad", "next"), eventsAfter(Duration.ofSeconds(20)));
    }
}
