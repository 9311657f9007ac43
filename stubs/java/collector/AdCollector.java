// Stand-in for a part of Unity's SCAR adapter (signals collector): built from the adapter's config
// provider; nothing asks it for signals here.
package collector;

import provider.AdConfigProvider;

public class AdCollector {
    private final AdConfigProvider configProvider;

    public AdCollector(AdConfigProvider configProvider) {
        this.configProvider = configProvider;
    }
}
