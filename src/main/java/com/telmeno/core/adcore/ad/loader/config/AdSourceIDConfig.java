package com.telmeno.core.adcore.ad.loader.config;

/**
 * The ids the app server gives one ad SDK (source): its app id and key.
 */
public class AdSourceIDConfig {
    public String sourceType;
    public String appId;
    public String appKey;

    @Override
    public String toString() {
        return sourceType + ":" + appId;
    }
}
