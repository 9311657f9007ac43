// Stand-in for a part of Unity's SCAR adapter (ad metadata): one ad request, its key and the ad
// unit id it loads.
package adrequest;

public class AdRequestInfo {
    private final String key;
    private final String adUnitId;

    public AdRequestInfo(String key, String adUnitId) {
        this.key = key;
        this.adUnitId = adUnitId;
    }

    public String getKey() {
        return key;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
