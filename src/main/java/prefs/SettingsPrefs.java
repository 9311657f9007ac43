package prefs;

import android.content.Context;
import android.media.SoundPool;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Settings (in the same default SharedPreferences as AppPrefs) and the game's sounds. The play
 * methods load the sounds when they are not loaded, so sound works on screens that never called
 * prepareSounds and again after releaseSounds.
 */
public class SettingsPrefs {
    /** The loaded sounds; null until they are needed. */
    static SoundPool soundPool;
    /** raw resource -> SoundPool sound id */
    private static final Map<Integer, Integer> soundIds = new HashMap<>();
    private static final Set<Integer> loaded = new HashSet<>();
    /** Sounds asked for while still loading: they play once loaded. */
    private static final Set<Integer> waiting = new HashSet<>();

    /** The stored value; "key_sound" is true until set, other keys false. */
    public static boolean getBoolean(Context context, String key) {
        return AppPrefs.prefs(context).getBoolean(key, "key_sound".equals(key));
    }

    public static void putBoolean(Context context, String key, boolean value) {
        AppPrefs.prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        AppPrefs.prefs(context).edit().putLong(key, value).apply();
    }

    public static void playClickSound(Context context, boolean enabled) {
        play(context, enabled, R.raw.sound_click);
    }

    public static void playOpenSound(Context context, boolean enabled) {
        play(context, enabled, R.raw.sound_open);
    }

    public static void playFoundSound(Context context, boolean enabled) {
        play(context, enabled, R.raw.sound_found);
    }

    /** Loads the click, found and open sounds, unless they are loaded. */
    public static void prepareSounds(Context context) {
        if (soundPool != null) return;
        soundPool = new SoundPool.Builder().setMaxStreams(3).build();
        soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
            if (status != 0) return;
            loaded.add(soundId);
            if (waiting.remove(soundId)) pool.play(soundId, 1f, 1f, 1, 0, 1f);
        });
        for (int res : new int[]{R.raw.sound_click, R.raw.sound_found, R.raw.sound_open}) {
            soundIds.put(res, soundPool.load(context, res, 1));
        }
    }

    /** Frees the sounds; the next play loads them again. */
    public static void releaseSounds(Context context) {
        if (soundPool == null) return;
        soundPool.release();
        soundPool = null;
        soundIds.clear();
        loaded.clear();
        waiting.clear();
    }

    private static void play(Context context, boolean enabled, int res) {
        if (!enabled) return;
        prepareSounds(context);
        int soundId = soundIds.get(res);
        if (loaded.contains(soundId)) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        } else {
            waiting.add(soundId);
        }
    }
}
