/*
 * Three static helpers that each fetch the FirebaseAnalytics instance for the context and log one
 * event, with no parameters or with one string or int parameter.
 */
package utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Sends app events to Firebase Analytics. */
public class AnalyticsLogger {

    /**
     * A null bundle logs the event without parameters.
     */
    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    public static void logEvent(Context context, String event, String param, String value) {
        Bundle params = new Bundle();
        params.putString(param, value);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    public static void logEventWithParam(Context context, String event, String param, int value) {
        Bundle params = new Bundle();
        params.putInt(param, value);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
