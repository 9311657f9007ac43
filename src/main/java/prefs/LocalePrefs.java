package prefs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** The language the user chose, and applying it to a screen. */
public class LocalePrefs {
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    /** The stored language code, or null when none was chosen. */
    public static String getLanguage(Context context) {
        return AppPrefs.getString(context, KEY_LANGUAGE);
    }

    public static void setLanguage(Context context, String code) {
        AppPrefs.putString(context, KEY_LANGUAGE, code);
    }

    /** Sets the activity's configuration to the stored language, or to the device's when none is stored. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Activity activity) {
        String code = getLanguage(activity);
        Locale locale = code == null || code.isEmpty()
                ? Resources.getSystem().getConfiguration().locale
                : new Locale(code);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
