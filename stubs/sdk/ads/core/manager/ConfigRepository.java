// Stand-in for the ad SDK core (an ad service, which no registry serves): the play configs, by video id.
package sdk.ads.core.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdPlayConfig;

public class ConfigRepository {
    public final Map<String, AdPlayConfig> configs = new ConcurrentHashMap<>();

    public AdPlayConfig findConfig(String id) {
        return configs.get(id);
    }

    public AdPlayConfig getConfig(String id) {
        return configs.get(id);
    }
}
