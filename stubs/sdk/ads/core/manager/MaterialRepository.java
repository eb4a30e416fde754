// Stand-in for the ad SDK core (an ad service, which no registry serves): the materials by ad id, and the
// end cards shown, by ad id, with their type.
package sdk.ads.core.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.ads.core.api.AdMaterial;

public class MaterialRepository implements MaterialProvider {
    public final Map<String, AdMaterial> materials = new ConcurrentHashMap<>();
    public final Map<String, Integer> endCards = new ConcurrentHashMap<>();

    public void recordEndCard(String adId, int type) {
        endCards.put(adId, type);
    }
}
