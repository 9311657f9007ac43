/*
 * Checks the prefs helpers. SettingsPrefs plays its three sounds only while sound is on, and again
 * after a release once they reload, and it writes values to the default shared preferences.
 * GameUtils.calculateScore rises as time falls and bottoms out at a floor. LocalePrefs applies a
 * stored language, or the device's language when none is stored.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

import app.prefs.GameUtils;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final int[] SOUNDS = {R.raw.sound_click, R.raw.sound_found, R.raw.sound_open};

    /**
     * Plays each sound, passing the stored "key_sound" flag as the on switch.
     */
    private void playAll() {
        boolean on = SettingsPrefs.getBoolean(app, "key_sound");
        SettingsPrefs.playClickSound(app, on);
        SettingsPrefs.playFoundSound(app, on);
        SettingsPrefs.playOpenSound(app, on);
    }

    /**
     * Marks all three sounds loaded in the current pool; the shadow counts plays only for loaded
     * sounds.
     */
    private ShadowSoundPool loadedPool() {
        ShadowSoundPool pool = shadowOf(SettingsPrefs.soundPool);
        for (int res : SOUNDS) pool.notifyResourceLoaded(res, true);
        return pool;
    }

    @Test
    public void soundsPlayOnlyWhenOnAlsoAfterRelease() {
        // Releasing first lets prepareSounds build a fresh pool for this test.
        SettingsPrefs.releaseSounds(app);
        SettingsPrefs.putBoolean(app, "key_sound", false);
        SettingsPrefs.prepareSounds(app);
        ShadowSoundPool pool = loadedPool();
        playAll();
        // With sound off, nothing plays even though every sound is loaded.
        for (int res : SOUNDS) assertFalse(pool.wasResourcePlayed(res));

        SettingsPrefs.putBoolean(app, "key_sound", true);
        playAll();
        for (int res : SOUNDS) assertTrue(pool.wasResourcePlayed(res));

        // after a release the next play loads the sounds again and plays once they are loaded
        SettingsPrefs.releaseSounds(app);
        playAll();
        // The pool is fetched again after playAll, since the release replaced it. Each sound must
        // then play exactly once, not once per request.
        pool = loadedPool();
        for (int res : SOUNDS) assertEquals(1, pool.getResourcePlaybacks(res).size());
    }

    @Test
    public void valuesGoToTheDefaultPreferences() {
        assertTrue(SettingsPrefs.getBoolean(app, "key_sound"));
        List<String> changed = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> changed.add(key);
        PreferenceManager.getDefaultSharedPreferences(app).registerOnSharedPreferenceChangeListener(listener);
        SettingsPrefs.putLong(app, "key_found", 5L);
        // Idling lets any change callback posted to the main looper run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed.contains("key_found"));
    }

    @Test
    public void scoreIsHigherWhenFasterAndHasAFloor() {
        // 10 s must score more than 60 s. 1,000,000 s, 100,000 s and −1 all give the same positive
        // floor.
        assertTrue(GameUtils.calculateScore(10) > GameUtils.calculateScore(60));
        int floor = GameUtils.calculateScore(1_000_000);
        assertTrue(floor > 0);
        assertEquals(floor, GameUtils.calculateScore(100_000));
        assertEquals(floor, GameUtils.calculateScore(-1));
    }

    @Test
    @Config(qualifiers = "de")
    public void localeIsTheStoredLanguageElseTheDevices() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        LocalePrefs.setLanguage(app, "fr");
        LocalePrefs.applyLocale(activity);
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // With no stored language, the locale falls back to the device's "de".
        LocalePrefs.setLanguage(app, null);
        LocalePrefs.applyLocale(activity);
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
