package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences. Everything lives in the default SharedPreferences file, the one the game
 * screen listens on for "key_found" and "key_time_start".
 */
public class AppPrefs {
    public static final String FEEDBACK_EMAIL = "feedback@example.com";
    public static final String SUPPORT_EMAIL = "support@example.com";
    public static final String EMAIL_SUBJECT = "Feedback: ";

    private static final String KEY_RATED = "IS_RATED";
    private static final String KEY_PERMISSION_STATE = "PERMISSION_STATE";
    private static final String KEY_SESSION_COUNT = "SESSION_COUNT";

    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Opens the preferences file early, so the first reads of a screen do not wait for the disk. */
    public static void init(Context context) {
        prefs(context);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The stored string, or null when the key is absent. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /** Stores the value under the type it has (Boolean, Integer, Long, Float; anything else as its text). */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static boolean isRated(Context context) {
        return prefs(context).getBoolean(KEY_RATED, false);
    }

    public static void setRated(Context context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    public static void markPermissionGranted(Context context) {
        putInt(context, KEY_PERMISSION_STATE, 1);
    }

    /** 0 until markPermissionGranted was called, 1 after. */
    public static int getPermissionState(Context context) {
        return getInt(context, KEY_PERMISSION_STATE, 0);
    }

    /** Counts one more start of the app. */
    public static void startSession(Context context) {
        putInt(context, KEY_SESSION_COUNT, getPlayCount(context) + 1);
    }

    /** How many times the app was started: 1 on the first start. */
    public static int getPlayCount(Context context) {
        return getInt(context, KEY_SESSION_COUNT, 0);
    }
}
