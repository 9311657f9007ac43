// Stand-in for a part of Unity's SCAR adapter (request factory): builds the ad requests of one
// config.
package provider;

import com.google.android.gms.ads.AdRequest;

import config.AdConfig;

public class AdConfigProvider {
    private final AdConfig config;

    public AdConfigProvider(AdConfig config) {
        this.config = config;
    }

    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
