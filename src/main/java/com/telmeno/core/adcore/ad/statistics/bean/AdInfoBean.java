/*
 * Holds one shown ad's identifiers, strategy and price as a record with getters only, so each
 * field keeps whatever value it was given when filled, and one never filled reads as null, 0 or
 * 0.0. Most of its fields share a name and type with StatisticsAdBean's, though not all of them
 * do.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * One shown ad's record: its position, source, placement, strategy, price and how it showed.
 */
public class AdInfoBean {
    private String adModule;
    private String adPosDbId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int adStyle;
    private long adTake;
    private int adType;
    private int configResultCode;
    private String crowdId;
    /**
     * The price as a double. StatisticsAdBean calls its counterpart adEcpm, so code that copies
     * from one class to the other has to map this name by hand.
     */
    private double ecpm;
    private int impressionType;
    private String placementId;
    private String positionId;
    /**
     * The priority is a String, so sorting by it follows text order: "10" comes before "9". Parse
     * it to a number before ranking by it.
     */
    private String priority;
    private int recordResult;
    private int recordType;
    private String reqSessionId;
    private String sessionId;
    private String showInfo;
    private String sourceId;
    private String stgId;
    private String stgName;
    private String vAdPosId;
    private String vAdPosName;

    public String getAdModule() {
        return adModule;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public long getAdTake() {
        return adTake;
    }

    public int getAdType() {
        return adType;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPriority() {
        return priority;
    }

    public int getRecordResult() {
        return recordResult;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    /**
     * Spelled with a capital V, while StatisticsAdBean spells its getter getvAdPosId. A call or
     * lookup by one spelling will not find the other.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }
}
