/*
 * Checks that RemoteConfig reads values from FirebaseRemoteConfig after a fetch. A key whose
 * default is overridden returns the override, and untouched keys return their defaults. The
 * override is put back in finally so other tests see the usual default.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void returnsTheClientsValueElseTheDefault() {
        RemoteConfig.initialize(0, RuntimeEnvironment.getApplication());
        // inter_back's default is set to false here; finally sets it back to true.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("inter_back", false));
        try {
            boolean[] done = new boolean[1];
            // The fetch callback records whether the task succeeded, and it only runs once the
            // main looper is idled.
            RemoteConfig.fetch(task -> done[0] = task.isSuccessful());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(done[0]);

            assertFalse(RemoteConfig.getBoolean("inter_back"));
            // Keys that were not overridden keep their defaults: true, 30 and a one-item list.
            assertTrue(RemoteConfig.getBoolean("inter_complete"));
            assertEquals(30, RemoteConfig.getInt("interval_between_interstitial"));
            assertEquals(Collections.singletonList("50"), RemoteConfig.getStringList("rate_aoa_inter_splash"));
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("inter_back", true));
        }
    }
}
