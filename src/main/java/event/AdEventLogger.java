/*
 * Turns ad callbacks into analytics events through AnalyticsLogger, each event carrying one string
 * parameter.
 */
package event;

import android.content.Context;

import com.google.android.gms.ads.AdValue;

import callback.AdType;
import utils.AnalyticsLogger;

/** Ad events, sent to analytics. */
public class AdEventLogger {

    /** The value an impression earned, in micros of its currency. */
    public static void logPaidAdImpression(Context context, AdValue adValue, String adUnitId,
                                           String mediationAdapterClassName, AdType adType) {
        // All five details go into the one ad_info string, separated by spaces: type, unit id,
        // adapter class, value micros, currency code.
        AnalyticsLogger.logEvent(context, "paid_ad_impression", "ad_info",
                adType + " " + adUnitId + " " + mediationAdapterClassName + " "
                        + adValue.getValueMicros() + " " + adValue.getCurrencyCode());
    }

    /**
     * The unit id is the only parameter of click_ads.
     */
    public static void logClickAdsEvent(Context context, String adUnitId) {
        AnalyticsLogger.logEvent(context, "click_ads", "ad_unit_id", adUnitId);
    }
}
