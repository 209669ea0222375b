package com.telmeno.core.adcore.ad.loader.config;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;

import unnamed.AdConfigClient;
import unnamed.AdSourceConfigManager;
import unnamed.ConfigHolder2;
import unnamed.LogUtils2;
import unnamed.PositionConfigListener;
import unnamed.TrackerHub;

/**
 * The ad configs from the app server: the app's (global) config, applied when it arrives (bidding mode, frequency
 * caps, SDK ids), and each position's config, fetched for each load.
 */
public class AdConfigManager {

    private static final String TAG = "AdConfigManager";
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private volatile GlobalConfigBean globalConfig = new GlobalConfigBean();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the app's ad config from the server and applies it. */
    public void loadGlobalConfig() {
        AdConfigClient.getInstance().fetchConfig(null,
                data -> applyGlobalConfig(JSON.parseObject(data.toString(), GlobalConfigBean.class)),
                error -> LogUtils2.warn(TAG, "app ad config failed: " + error));
    }

    /** Takes the app's ad config: the frequency caps and the SDKs' ids. */
    public void applyGlobalConfig(GlobalConfigBean config) {
        globalConfig = config;
        GlobalConfigBean.AdFrequencyConfig frequency = config.adFrequencyConfig;
        if (new ConfigHolder2(config).isFrequencyEnabled()) {
            TrackerHub.getInstance().configure(frequency.windowSeconds, frequency.maxCount, frequency.samplePercent,
                    frequency.positions);
        } else {
            TrackerHub.getInstance().configure(0, 0, 0, null);
        }
        AdSourceConfigCache.put(config.adSourceIdConfigs);
        AdSourceConfigManager.reset();
    }

    /** Fetches the position's config from the server; the answer reaches the listener. */
    public void loadPositionConfig(String positionId, PositionConfigListener listener) {
        AdConfigClient.getInstance().fetchConfig(positionId,
                data -> listener.onConfigLoaded(JSON.parseObject(data.toString(), PositionConfigBean.class)),
                error -> listener.onLoadFailed(-1, String.valueOf(error.getMessage())));
    }

    public GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }

    public int getBiddingMode() {
        return globalConfig.biddingMode;
    }

    public boolean isBidPriceReplaceDisabled() {
        return globalConfig.bidPriceReplaceDisabled;
    }

    public boolean isCsjPrimeRitEnabled() {
        return globalConfig.csjPrimeRitEnabled;
    }

    public String getConfigVersion() {
        return globalConfig.configVersion;
    }

    /** The server rated the user's eCPM (reported with the ad events). */
    public static boolean isEcpmEnabled() {
        return INSTANCE.globalConfig.userEcpm != null;
    }

    public static Double getEcpm() {
        return INSTANCE.globalConfig.userEcpm;
    }
}
