/*
 * A plain mutable holder that AdLoader.getAdInfo fills. The position is the app's ad position id,
 * the source name is the SDK's source type string, and ecpm is the bid price when one was set,
 * else the configured price.
 */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * What is known of a loaded ad: its position, kind, price (ecpm) and source.
 */
public class AdInfo {
    private String adPositionId;
    private AdSourceType adSourceType;
    /**
     * Yuan per thousand shows, as AdLoader.getEcpm returns it; 0 until set.
     */
    private double ecpm;
    private String sourceName;

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
