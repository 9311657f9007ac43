package app.ads;

/** One ad unit as the application sets it up: its type, switch, name, count and unit id. */
public class AdUnitConfig {
    private int adType;
    private boolean enabled;
    private String name;
    private int count;
    private String unitId;

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
