/*
 * Checks the settings screen. Tapping the sound row flips the "key_sound" preference and its
 * switch together, and the close label finishes the screen. The reset row zeroes every category's
 * score and time in WordDatabase and confirms this with a toast.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.Switch;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import model.Category;
import prefs.SettingsPrefs;
import words.db.WordDatabase;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The intent must resolve first, so an activity missing from the manifest fails on a plain
     * assertion.
     */
    private SettingsScreenActivity start() {
        Intent intent = new Intent(app, SettingsScreenActivity.class);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(SettingsScreenActivity.class, intent).setup().get();
    }

    @Test
    public void soundRowTogglesTheSettingAndCloseFinishes() {
        SettingsScreenActivity settings = start();
        Switch sound = settings.findViewById(R.id.soundRadio);
        // Sound starts on, the default that PrefsTest also checks.
        assertTrue(sound.isChecked());

        settings.findViewById(R.id.soundLayout).performClick();
        assertFalse(SettingsPrefs.getBoolean(app, "key_sound"));
        assertFalse(sound.isChecked());
        settings.findViewById(R.id.soundLayout).performClick();
        assertTrue(SettingsPrefs.getBoolean(app, "key_sound"));
        assertTrue(sound.isChecked());

        settings.findViewById(R.id.tvClosePage).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void resetClearsEveryCategoryScoreAndTime() throws Exception {
        // Every category gets score 50 and time 20, so the reset has something to clear.
        WordDatabase.helper = null;
        WordDatabase.init(app);
        for (Category c : WordDatabase.getCategories()) {
            WordDatabase.setScore(c.getName(), 50);
            WordDatabase.setTime(c.getName(), 20);
        }
        assertEquals(50, WordDatabase.getCategories().get(0).getScore());
        // started on its own, the screen opens the database itself
        WordDatabase.helper.close();
        // With the helper closed and nulled, the screen has to open the database itself.
        WordDatabase.helper = null;
        SettingsScreenActivity settings = start();
        settings.findViewById(R.id.resetLayout).performClick();
        assertEquals("Score Reset successfully", ShadowToast.getTextOfLatestToast());
        // Non-empty, so the loop below cannot pass vacuously.
        assertFalse(WordDatabase.getCategories().isEmpty());
        for (Category c : WordDatabase.getCategories()) {
            assertEquals(0, c.getScore());
            assertEquals(0, c.getTime());
        }
    }
}
