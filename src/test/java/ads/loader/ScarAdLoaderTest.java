/*
 * Checks under Robolectric that ScarAdLoader loads interstitial and rewarded ads on posted
 * main-thread work and records each finished load in its inherited loadedAds map under the
 * request's key. Three loads are queued and the main looper is drained. The test then compares the
 * map, the listener calls and the error handler's messages. The load with an empty unit id is
 * expected to report one error and leave no entry.
 */
package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adrequest.AdRequestInfo;
import loader.InterstitialAdLoader;
import loader.RewardedAdLoader;

@RunWith(RobolectricTestRunner.class)
public class ScarAdLoaderTest {

    /** Reads the loaded ads it inherits. */
    static class Probe extends ScarAdLoader {
        Probe(List<String> errors) {
            // Each error given to the handler is reduced to its message, so the test can compare a
            // plain list of strings.
            super(error -> errors.add(error.getMessage()), "app-id");
        }

        Map<String, Object> loaded() {
            return loadedAds;
        }
    }

    @Test
    public void loadsInterstitialAndRewardedAdsAndKeepsEachUnderItsKeyOnceLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> errors = new ArrayList<>();
        List<String> heard = new ArrayList<>();
        Probe adapter = new Probe(errors);

        adapter.loadInterstitialAd(context, new AdRequestInfo("inter-key", "inter-unit"), () -> heard.add("interstitial"));
        adapter.loadRewardedAd(context, new AdRequestInfo("rewarded-key", "rewarded-unit"), () -> heard.add("rewarded"));
        adapter.loadInterstitialAd(context, new AdRequestInfo("empty-key", ""), () -> heard.add("empty"));
        // Nothing is stored before the looper runs, so every load finishes after its load call has
        // returned.
        assertTrue(adapter.loaded().isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.loaded().get("inter-key") instanceof InterstitialAdLoader);
        assertTrue(adapter.loaded().get("rewarded-key") instanceof RewardedAdLoader);
        assertEquals(2, adapter.loaded().size()); // the failed load is not kept
        assertEquals(List.of("interstitial", "rewarded"), heard);
        assertEquals(List.of("no fill"), errors);
    }
}
