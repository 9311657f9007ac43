package app.base;

import android.app.Application;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import app.ads.AdUnitConfig;

/** Holds the ad config the application fills and the app-open ad unit id. */
public class BaseApplication extends Application {
    protected AdUnitConfig adConfig = new AdUnitConfig();
    protected String adUnitId;

    @Override
    public void onCreate() {
        super.onCreate();
        adUnitId = getString(R.string.ads_app_open_unit_id);
    }
}
