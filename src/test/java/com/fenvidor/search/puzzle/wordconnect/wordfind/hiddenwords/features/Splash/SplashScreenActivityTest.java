/*
 * Runs SplashScreenActivity under Robolectric and checks that each run starts
 * LanguageStartActivity exactly once. The runs either use a local ad-config server or no server at
 * all, and each one measures how many virtual milliseconds the handover takes after the ad ids
 * arrive. A free port is picked once for the class and written into a system property before any
 * activity is built. runSplash waits for the "call_api" log to show an id reply or a failure, then
 * applies remote-value overrides and steps the main looper. The shared static ad state is reset
 * after each test, so other screens' tests start clean.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import utils.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private static int port;

    @BeforeClass
    public static void pointApiServiceAtAFreePort() throws Exception {
        // Port 0 asks the OS for an unused port. The socket closes at once, so the stub server
        // process can bind that port later.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // No server listens on this URL unless a test starts one. So the test that starts no
        // server gets a failed request.
        System.setProperty("adconfig.base_url", "http://127.0.0.1:" + port + "/api/");
        // As on a device (only Retrofit and OkHttp read it): answers come on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Leaves the shared ad state as a fresh start has it: other screens' tests read it. */
    @After
    public void clearSharedAdState() throws Exception {
        RemoteConfig.splashStartTime = 0;
        // Each public field of CommonAdsApi is set with a null receiver and a list. This holds
        // only while every public field there is a static field that accepts an ArrayList.
        for (Field ids : CommonAdsApi.class.getFields()) ids.set(null, new ArrayList<String>());
    }

    /** Runs a splash, sets remote values once the ids came, checks it opens LanguageStart once
     * only; returns the ms it took after the ids. */
    private static long runSplash(boolean online, Runnable remoteValues) throws Exception {
        ShadowLog.clear();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The HTTP reply arrives off the looper, so this polls up to 500 times with 20 ms real
        // sleeps, about 10 s. It stops at a log starting "open_splash: [" or "onFailure". When
        // offline it is skipped, because no request is logged.
        for (int i = 0; i < 500 && online && ShadowLog.getLogsForTag("call_api").stream()
                .noneMatch(log -> log.msg.matches("open_splash: \\[.*|onFailure.*")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The overrides run after the ids came, so they replace whatever the server sent.
        remoteValues.run();
        long ms = 0;
        Intent next;
        // Virtual time advances in 100 ms steps, up to 30 s. If the start happens during the 35th
        // step, the loop exits with ms = 3500, so "< 3500" means the handover came in under 3.5 s.
        for (; (next = shadowOf(splash).getNextStartedActivity()) == null && ms < 30_000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(".features.Language.LanguageStartActivity", next.getComponent().getShortClassName());
        // Twenty more virtual seconds with no second start show that no delayed path hands over
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(shadowOf(splash).getNextStartedActivity());
        return ms;
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Splash ads").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void withTheServerItStoresIdsAndRemoteValuesAndRateAndPlayCountChooseTheAd() throws Exception {
        // The stub server runs as a separate JVM, launching the single-file source with the
        // current java binary and the chosen port.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/adconfig/AdConfigServer.java", String.valueOf(port)).start();
        try {
            // This blocks until the server's first output byte, so the splash's request cannot
            // arrive before the server is bound.
            server.getInputStream().read(); // it prints once it listens
            // The value -1 marks the field as unset, so the later check for 30 proves the value
            // came from the server.
            RemoteConfig.interstitialFromStart = -1;
            // play count 1: the app-open ad, shown 800 ms after its dialog
            assertTrue(runSplash(true, () -> { }) >= 3800 && logged("open success"));
            assertEquals(30, (int) RemoteConfig.interstitialFromStart);
            assertEquals(List.of("placeholder/open_splash"), CommonAdsApi.listIDAdsOpenSplash);
            assertEquals(List.of("placeholder/inter_splash"), CommonAdsApi.listIDAdsISplash);
            // rate 0: the interstitial (3.5 s delay), only while inter_splash is on
            assertTrue(runSplash(true, () -> {
                RemoteConfig.rateAoaInterSplash = List.of("0");
                RemoteConfig.interSplashEnabled = false;
            }) < 3500);
            assertTrue(runSplash(true, () -> RemoteConfig.rateAoaInterSplash = List.of("0")) >= 6500);
            // ShadowLog was cleared at the start of the last run, so this checks only the
            // interstitial run.
            assertFalse(logged("open success") || logged("inter failed"));
        } finally {
            // The server is destroyed in finally, so a failed assertion does not leave it running
            // on the port.
            server.destroy();
        }
    }

    @Test
    public void withTheServerDownOrNoNetworkItGoesOnWithoutAds() throws Exception {
        // No server is started here, so the request fails, the "onFailure" log ends the wait, and
        // both id lists stay empty.
        assertTrue(runSplash(true, () -> { }) < 3500);
        assertTrue(CommonAdsApi.listIDAdsOpenSplash.isEmpty() && CommonAdsApi.listIDAdsISplash.isEmpty());
        // A null active network simulates no connection. runSplash(false) then skips the wait for
        // a log, since no request is made.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        assertTrue(runSplash(false, () -> { }) < 3500);
    }
}
