/*
 * Checks AboutActivity: its version label, and that its policy button opens PolicyWeb, which loads
 * the privacy page and finishes on its own back button. Its back button then returns to
 * HomeScreenActivity and finishes About.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.policyweb.PolicyWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsVersionOpensPolicyAndBackGoesHome() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.2.0", about.binding.versionText.getText().toString());

        about.binding.policyButton.performClick();
        // Robolectric only records started activities. The recorded intent is then fed to a new
        // controller to actually build PolicyWeb.
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(PolicyWeb.class.getName(), policy.getComponent().getClassName());
        PolicyWeb web = Robolectric.buildActivity(PolicyWeb.class, policy).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        // Only the file name is checked, so any host or path in front of it passes.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("privacy-policy.html"));
        web.findViewById(R.id.btn_back_about).performClick();
        assertTrue(web.isFinishing());

        about.binding.backButton.performClick();
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }
}
