package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Language.LanguageStartActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import utils.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private static int port;
    private static final String VM_NAME = System.getProperty("java.vm.name");
    private Process server;

    @BeforeClass
    public static void pointApiServiceAtAFreeLocalPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Read once, when ApiService is first used.
        System.setProperty("adconfig.base_url", "http://127.0.0.1:" + port + "/api/");
        // What a device's runtime reports; Retrofit reads it to answer on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", VM_NAME);
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    /**
     * Starts the splash, waits for the ad ids (when online), sets the remote values, lets the clock
     * run, checks it opens LanguageStart once only and returns the ms it waited before that.
     */
    private static long runSplash(boolean online, Runnable remoteValues) throws Exception {
        ShadowLog.clear();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && online && ShadowLog.getLogsForTag("call_api").stream()
                .noneMatch(log -> log.msg.startsWith("open_splash: [") || log.msg.startsWith("onFailure")); i++) {
            looper.idle();
            Thread.sleep(20);
        }
        looper.idle();
        remoteValues.run();
        long ms = 0;
        Intent next;
        for (; (next = shadowOf(splash).getNextStartedActivity()) == null && ms < 30_000; ms += 100) {
            looper.idleFor(Duration.ofMillis(100));
        }
        assertEquals(LanguageStartActivity.class.getName(), next.getComponent().getClassName());
        looper.idleFor(Duration.ofSeconds(20));
        assertNull("started once only", shadowOf(splash).getNextStartedActivity());
        return ms;
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Splash ads").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void withTheServerTheIdsAndRemoteValuesAreStoredAndRateAndPlayCountChooseTheAd() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/adconfig/AdConfigServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue(line, line.startsWith("ad config server"));
        RemoteConfig.interstitialFromStart = -1;

        // first start: play count 1 forces the app-open ad (shown 800 ms after its dialog)
        assertTrue(runSplash(true, () -> { }) >= 3800 && logged("open success"));
        assertEquals(30, (int) RemoteConfig.interstitialFromStart);
        assertEquals(List.of("placeholder/open_splash"), CommonAdsApi.listIDAdsOpenSplash);
        assertEquals(List.of("placeholder/inter_splash"), CommonAdsApi.listIDAdsISplash);
        assertEquals(List.of("placeholder/native_language"), CommonAdsApi.listIDAdsNLanguage);
        assertEquals(List.of("placeholder/native_permission"), CommonAdsApi.listIDAdsNPer);
        assertEquals(List.of("placeholder/inter_all"), CommonAdsApi.listIDInterAll);

        // later starts with rate 0: the interstitial, only while inter_splash is on (3.5 s delay)
        assertTrue(runSplash(true, () -> {
            RemoteConfig.rateAoaInterSplash = List.of("0");
            RemoteConfig.interSplashEnabled = false;
        }) < 3500);
        assertTrue(runSplash(true, () -> RemoteConfig.rateAoaInterSplash = List.of("0")) >= 6500);
        assertFalse(logged("open success") || logged("inter failed"));
    }

    @Test
    public void withTheServerDownOrNoNetworkItGoesOnWithoutAds() throws Exception {
        assertTrue(runSplash(true, () -> { }) < 3500);
        assertTrue(CommonAdsApi.listIDAdsOpenSplash.isEmpty() && CommonAdsApi.listIDAdsISplash.isEmpty());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        assertTrue(runSplash(false, () -> { }) < 3500);
    }
}
