package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * The app server's config of one ad position: the ad sources to try for it, in order, and the position's limits.
 */
public class PositionConfigBean {
    private String adPositionId;
    private int adPositionType;
    /** How long the position's loaders may take together, in ms; 0 = no limit. */
    private long timeout;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private List<PositionConfigItem> adConfig;

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /** One ad source of the position: the SDK (source name), the SDK's placement id (adId) and the kind of ad. */
    public static class PositionConfigItem {
        private String adId;
        private String adPlatform;
        /** Picks the SDK's loader class (each SDK's factory numbers its own). */
        private int adType;
        private int adPositionType;
        /** 5 = the price comes from bidding. */
        private int property;
        private double ecpm;
        private int priority;
        private int adStyle;
        /** How long the SDK may wait for its best ad (splash), in ms. */
        private long bestWaiting;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        /** CSJ splash: show the SDK's small window ("click eye") after the splash closes. */
        private boolean useIcon;

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
