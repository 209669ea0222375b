package com.telmeno.core.adcore.ad.loader.config;

import java.util.List;

/**
 * The app server's ad config for the whole app: bidding, the frequency caps and the SDKs' ids.
 */
public class GlobalConfigBean {
    public String configVersion;
    /** 1 = server-to-server bidding, else the SDKs bid themselves. */
    public int biddingMode;
    public boolean bidPriceReplaceDisabled;
    public boolean csjPrimeRitEnabled;
    /** The user's eCPM as the server rates it, reported with the ad events when set. */
    public Double userEcpm;
    public AdFrequencyConfig adFrequencyConfig;
    public List<AdSourceIDConfig> adSourceIdConfigs;

    /** How often ads may show (TrackerHub's RateLimiter and DailyQuotaTracker). */
    public static class AdFrequencyConfig {
        /** 1 = the caps apply. */
        public int enableFlag;
        /** At most maxCount ads within windowSeconds. */
        public int windowSeconds;
        public int maxCount;
        /** How often (percent) a position whose source answered no ad today is skipped. */
        public int samplePercent;
        /** The positions that skipping applies to. */
        public List<String> positions;
    }
}
