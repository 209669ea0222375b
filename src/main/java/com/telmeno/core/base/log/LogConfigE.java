package com.telmeno.core.base.log;

/**
 * The kinds of the core's log: each is a log tag that the debug menu can let through or keep out.
 */
public enum LogConfigE {
    USER_TAG("core_user", "user and login"),
    AD_LOAD("core_ad_load", "ad loading"),
    HIGH_ECPM("core_high_ecpm", "high-eCPM ads"),
    AD_SOURCE("core_ad_source", "ad sources"),
    NET_REQUEST("core_net_request", "network requests"),
    AD_STATIST_LOG("core_ad_statist", "ad statistics"),
    AD_STAT_UPLOAD_TAG("core_ad_stat_upload", "ad statistics upload"),
    RECORD_AD_SHOW_COUNT("core_ad_show_count", "ad show counts"),
    INNER_SENSORS_DATA("core_sensors_data", "the core's own analytics"),
    WIND_CONTROL("core_wind_control", "risk control"),
    PUSH("core_push", "push"),
    BEHAVIOR("core_behavior", "user behaviour"),
    AD_LOADER_INTERCEPT("core_ad_intercept", "intercepted ad loads"),
    AD_CACHE_NOTIFY("core_ad_cache_notify", "ad cache notices"),
    AD_CACHE_POOL("core_ad_cache_pool", "ad cache pool");

    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /** The log tag of this kind. */
    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
