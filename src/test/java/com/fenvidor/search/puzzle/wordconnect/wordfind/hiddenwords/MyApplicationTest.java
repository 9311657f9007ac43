/*
 * Checks what MyApplication does when Robolectric creates it. The mobile ads SDK is initialized,
 * AppsFlyer is started with the dev key from resources, and AppOpenManager observes the process
 * lifecycle and the activities.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ads.sapp.admob.AppOpenManager;
import com.appsflyer.AppsFlyerLib;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.about.AboutActivity;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsUpTheAdsSdkAppOpenAdsAndAppsFlyer() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's application class is used, so its startup code has already run before the
        // test body.
        assertTrue(app instanceof MyApplication);
        assertTrue(MobileAds.isInitialized());
        assertEquals(app.getString(R.string.AF_DEV_KEY), AppsFlyerLib.getInstance().getDevKey());
        assertTrue(AppsFlyerLib.getInstance().isStarted());
        // AppOpenManager watches the process lifecycle...
        assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);
        // ...and the activities: a resumed screen fetches the resume ad of the app-open unit id.
        Robolectric.buildActivity(AboutActivity.class).setup();
        // Resuming a screen starts the resume ad load, and draining the looper lets that load
        // finish so an ad is available.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppOpenManager.getInstance().isAdAvailable(false));
    }
}
