// Stand-in for a part of Unity's SCAR adapter (request extras): the app id the requests are for.
package config;

public class AdConfig {
    private final String appId;

    public AdConfig(String appId) {
        this.appId = appId;
    }
}
