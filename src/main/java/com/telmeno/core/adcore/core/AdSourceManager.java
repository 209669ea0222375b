package com.telmeno.core.adcore.core;

import android.content.Context;

import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad SDKs the core can load from, by name.
 * <p>
 * Registration: each SDK's {@link AdSource} is registered here with {@link #register(AdSource)};
 * {@link AdCoreConfig#init} registers the SDKs' sources and then starts them with {@link #init}. A position's config
 * item names its source (PositionConfigItem.getAdPlatform()); {@link #getSource} gives the registered source of that
 * name, whose createLoader gives the SDK's loader for the item's ad type.
 */
public class AdSourceManager {

    private static final AdSourceManager INSTANCE = new AdSourceManager();

    private final Map<String, AdSource> sources = new LinkedHashMap<>();
    private Context context;
    private AdCoreParams params;

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /** Adds (or replaces) the source of the same name; started at once when the core is already started. */
    public synchronized void register(AdSource source) {
        sources.put(source.getSourceType(), source);
        if (context != null) {
            source.initOnce(context, params);
        }
    }

    /** Starts every registered source with the app's settings. */
    public synchronized void init(Context context, AdCoreParams params) {
        this.context = context;
        this.params = params;
        for (AdSource source : sources.values()) {
            source.initOnce(context, params);
        }
    }

    public synchronized AdSource getSource(String sourceType) {
        return sourceType == null ? null : sources.get(sourceType);
    }

    public synchronized List<String> getAdSourceNames() {
        return new ArrayList<>(sources.keySet());
    }
}
