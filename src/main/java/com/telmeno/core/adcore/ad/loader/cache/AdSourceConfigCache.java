/*
 * Keeps the SDK ids of the latest app config in a static map keyed by source type; put replaces
 * the whole map and readers get a copy, both under the class lock.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDKs' ids of the last app config, by source type.
 */
public final class AdSourceConfigCache {

    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();

    private AdSourceConfigCache() {
    }

    public static synchronized void put(List<AdSourceIDConfig> configs) {
        // Clearing first drops sources missing from the new list, and a null list leaves the map
        // empty.
        CONFIGS.clear();
        if (configs != null) {
            for (AdSourceIDConfig config : configs) {
                // If two entries share a source type, the later one wins.
                CONFIGS.put(config.sourceType, config);
            }
        }
    }

    public static synchronized Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        return new HashMap<>(CONFIGS);
    }
}
