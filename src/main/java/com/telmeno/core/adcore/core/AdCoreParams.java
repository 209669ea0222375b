/*
 * Holds the app's ad-core settings as one mutable object that only its nested Builder fills: each
 * setter writes one field of a single instance and returns the builder, and build returns that
 * very instance. AdCoreConfig keeps the result and reads it through the getters here, for example
 * getChannel for the channel in use, getServerType for the server choice, getAppKey for the
 * device-id key and getExtraParamsProvider for getAlgorithmConfig. Several getters return a field
 * stored under another name, so trace a value from its setter to its getter rather than by name.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.NatureChannelJudge;

/**
 * The app's settings for the ad core, made with {@link #builder()} and handed to
 * AdCoreConfig.preInit / AdCoreConfig.init.
 * The setters named "...Slot..." take values whose meaning the app's call doesn't show
 * (hidden strings and bare literals); they are kept apart by name only.
 */
public class AdCoreParams {

    /** Gives the device and app fields that the core's own requests carry. */
    public interface RequestParamsProvider {
        /**
         * Implemented by the app; AdCoreParams only stores the provider, so the fields are
         * produced each time a caller asks, not when the settings are built.
         */
        JSONObject getRequestParams();
    }

    /** Gives further fields for the core's requests (the app sets none). */
    public interface ExtraParamsProvider {
        /**
         * AdCoreConfig.getAlgorithmConfig calls this; when no provider was set, that method
         * returns null instead of calling it.
         */
        JSONObject getExtraParams();
    }

    /**
     * Read by AdCoreConfig.isDebug, which also answers false while no params are held, and from
     * there by the loaders' toast and debug switches.
     */
    private boolean debug;
    /**
     * Nothing checks the range, so any int is stored as given and AdCoreConfig.getConfigValue
     * passes it on unchanged.
     */
    private int serverType;
    /**
     * Returned by both getProductId and getAppId; AdCoreConfig also uses it as the key suffix in
     * files shared by several apps, so two apps with the same product id would use the same keys.
     */
    private String productId;
    private String adAppId;
    private String adSharedAppId;
    private String adMediaId;
    private String deviceType;
    /**
     * AdCoreConfig.getChannelValue returns this only while its own custom channel is empty.
     */
    private String channel;
    private int dpThreshold;
    private String appName;
    private AdCoreConfig.WxLoginHandler wxLoginHandler;
    private String adPartnerAppId;
    private String adPartnerAppKey;
    private String wxAppId;
    private RequestParamsProvider requestParamsProvider;
    private ExtraParamsProvider extraParamsProvider;
    private String adSdkAppId;
    private String adNetworkAppId;
    private String adNetworkAppKey;
    private String adNetworkMediaKey;
    private String adVendorAppId;
    private String adVendorAppKey;
    private String adVendorAppSecret;
    private String adExchangeAppId;
    private String adExchangeAppKey;
    private String adExchangeAppSecret;
    private String adSupplierAppKey;
    private String adSupplierAppSecret;
    private String adProviderAppId;
    private String adProviderAppKey;
    private String adPluginKey;
    private String adExtraId;
    private String umengAppKey;
    private String umengPushSecret;
    private Class<?> httpInspectorActivity;
    private Class<?> adPageLaunchChecker;
    private boolean writeLogFile;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatistics;
    private int deviceAbnormal;
    private int deviceFlag;
    private NatureChannelJudge natureChannelJudge;
    private String channelInfo;
    /**
     * A Boolean rather than a boolean, so a builder that never calls setNatureChannel leaves it
     * null, which is distinct from an explicit false.
     */
    private Boolean natureChannel;
    private String channelType;
    /**
     * Filled by setStringSlotAk, not by a setter of its own name, and read back by getAppKey.
     */
    private String deviceIdAppKey;
    /**
     * Each slot field is written only by the builder setter with the same type word and letter.
     */
    private String stringSlotU;
    private String stringSlotR;
    private String stringSlotT;
    private String stringSlotZ;
    /**
     * Like every primitive field here, these stay 0 or false when their setter is never called, so
     * the object cannot tell a value set to 0 from one not set.
     */
    private int numberSlotB;
    private int numberSlotG;
    private boolean flagSlotJ;
    private boolean flagSlotB;

    /**
     * Each call makes a new Builder and with it a new AdCoreParams, so settings from one builder
     * never reach another.
     */
    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public String getProductId() {
        return productId;
    }

    /** The app's id with the app server (its product id). */
    public String getAppId() {
        // Returns the same field as getProductId, so setProductId changes both.
        return productId;
    }

    /** The app's main screen (the class given to setHttpInspectorActivity), opened from a push. */
    public Class<?> getLaunchActivityClass() {
        // Returns the class given to setHttpInspectorActivity; when none was given this is null.
        return httpInspectorActivity;
    }

    /** The interceptor class that holds back the ad SDKs' own screens. */
    public Class<?> getAdPageLaunchChecker() {
        return adPageLaunchChecker;
    }

    /** The Baidu SDK's app id. */
    public String getAdNetworkAppId() {
        return adNetworkAppId;
    }

    public String getChannelType() {
        return channelType;
    }

    public int getServerType() {
        return serverType;
    }

    public String getChannel() {
        return channel;
    }

    /** The CSJ (Pangle) SDK's app id. */
    public String getAdAppId() {
        return adAppId;
    }

    /** The GDT SDK's media id (its app id). */
    public String getAdMediaId() {
        return adMediaId;
    }

    /** The Kuaishou SDK's app id. */
    public String getAdSdkAppId() {
        return adSdkAppId;
    }

    /** The Sigmob SDK's app id and app key. */
    public String getAdProviderAppId() {
        return adProviderAppId;
    }

    public String getAdProviderAppKey() {
        return adProviderAppKey;
    }

    public ExtraParamsProvider getExtraParamsProvider() {
        return extraParamsProvider;
    }

    public RequestParamsProvider getRequestParamsProvider() {
        return requestParamsProvider;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatistics() {
        return thirdPartyStatistics;
    }

    public NatureChannelJudge getNatureChannelJudge() {
        return natureChannelJudge;
    }

    /**
     * Set through setDeviceIdCallback; stays null when the app passes none.
     */
    private unnamed.DeviceIdCallback deviceIdCallback;

    /** Whether the core also writes its log to files. */
    public boolean isWriteLogFile() {
        return writeLogFile;
    }

    /** The device-id SDK's app key. */
    public String getAppKey() {
        return deviceIdAppKey;
    }

    /** Told the result of the device-id query; null = nobody. */
    public unnamed.DeviceIdCallback getDeviceIdCallback() {
        return deviceIdCallback;
    }

    /**
     * Holds one AdCoreParams from its construction on and writes into it directly, so every setter
     * takes effect at once and the last call for a field wins; setters accept null and any number
     * without checking.
     */
    public static class Builder {
        /**
         * Created together with the builder; build does not copy it, so setter calls made after
         * build still change the object already handed out.
         */
        private final AdCoreParams p = new AdCoreParams();
        public Builder setDeviceIdCallback(unnamed.DeviceIdCallback v) { p.deviceIdCallback = v; return this; }

        public Builder setDebug(boolean v) { p.debug = v; return this; }
        /** 0 test server, 1 production, 2 pre-release. */
        public Builder setServerType(int v) { p.serverType = v; return this; }
        public Builder setProductId(String v) { p.productId = v; return this; }
        public Builder setAdAppId(String v) { p.adAppId = v; return this; }
        public Builder setAdSharedAppId(String v) { p.adSharedAppId = v; return this; }
        public Builder setAdMediaId(String v) { p.adMediaId = v; return this; }
        public Builder setDeviceType(String v) { p.deviceType = v; return this; }
        public Builder setChannel(String v) { p.channel = v; return this; }
        public Builder setDpThreshold(int v) { p.dpThreshold = v; return this; }
        public Builder setAppName(String v) { p.appName = v; return this; }
        public Builder setWxLoginHandler(AdCoreConfig.WxLoginHandler v) { p.wxLoginHandler = v; return this; }
        public Builder setAdPartnerAppId(String v) { p.adPartnerAppId = v; return this; }
        public Builder setAdPartnerAppKey(String v) { p.adPartnerAppKey = v; return this; }
        public Builder setWxAppId(String v) { p.wxAppId = v; return this; }
        public Builder setRequestParamsProvider(RequestParamsProvider v) { p.requestParamsProvider = v; return this; }
        public Builder setExtraParamsProvider(ExtraParamsProvider v) { p.extraParamsProvider = v; return this; }
        public Builder setAdSdkAppId(String v) { p.adSdkAppId = v; return this; }
        public Builder setAdNetworkAppId(String v) { p.adNetworkAppId = v; return this; }
        public Builder setAdNetworkAppKey(String v) { p.adNetworkAppKey = v; return this; }
        public Builder setAdNetworkMediaKey(String v) { p.adNetworkMediaKey = v; return this; }
        public Builder setAdVendorAppId(String v) { p.adVendorAppId = v; return this; }
        public Builder setAdVendorAppKey(String v) { p.adVendorAppKey = v; return this; }
        public Builder setAdVendorAppSecret(String v) { p.adVendorAppSecret = v; return this; }
        public Builder setAdExchangeAppId(String v) { p.adExchangeAppId = v; return this; }
        public Builder setAdExchangeAppKey(String v) { p.adExchangeAppKey = v; return this; }
        public Builder setAdExchangeAppSecret(String v) { p.adExchangeAppSecret = v; return this; }
        public Builder setAdSupplierAppKey(String v) { p.adSupplierAppKey = v; return this; }
        public Builder setAdSupplierAppSecret(String v) { p.adSupplierAppSecret = v; return this; }
        public Builder setAdProviderAppId(String v) { p.adProviderAppId = v; return this; }
        public Builder setAdProviderAppKey(String v) { p.adProviderAppKey = v; return this; }
        public Builder setAdPluginKey(String v) { p.adPluginKey = v; return this; }
        public Builder setAdExtraId(String v) { p.adExtraId = v; return this; }
        public Builder setUmengAppKey(String v) { p.umengAppKey = v; return this; }
        public Builder setUmengPushSecret(String v) { p.umengPushSecret = v; return this; }
        /** The network inspector's screen (debug builds). */
        public Builder setHttpInspectorActivity(Class<?> v) { p.httpInspectorActivity = v; return this; }
        /** The interceptor that holds back the launch of the ad SDKs' own screens. */
        public Builder setAdPageLaunchChecker(Class<?> v) { p.adPageLaunchChecker = v; return this; }
        public Builder setWriteLogFile(boolean v) { p.writeLogFile = v; return this; }
        public Builder setThirdPartyStatistics(Class<? extends IThirdPartyStatistics> v) { p.thirdPartyStatistics = v; return this; }
        /** 1 when the device looks abnormal, else 0. */
        public Builder setDeviceAbnormal(int v) { p.deviceAbnormal = v; return this; }
        public Builder setDeviceFlag(int v) { p.deviceFlag = v; return this; }
        public Builder setNatureChannelJudge(NatureChannelJudge v) { p.natureChannelJudge = v; return this; }
        public Builder setChannelInfo(String v) { p.channelInfo = v; return this; }
        public Builder setNatureChannel(Boolean v) { p.natureChannel = v; return this; }
        public Builder setChannelType(String v) { p.channelType = v; return this; }
        /**
         * The name does not match the field: this value is the one getAppKey returns, and
         * AdCoreConfig.getAppKey passes it on.
         */
        public Builder setStringSlotAk(String v) { p.deviceIdAppKey = v; return this; }
        public Builder setStringSlotU(String v) { p.stringSlotU = v; return this; }
        public Builder setStringSlotR(String v) { p.stringSlotR = v; return this; }
        public Builder setStringSlotT(String v) { p.stringSlotT = v; return this; }
        public Builder setStringSlotZ(String v) { p.stringSlotZ = v; return this; }
        public Builder setNumberSlotB(int v) { p.numberSlotB = v; return this; }
        public Builder setNumberSlotG(int v) { p.numberSlotG = v; return this; }
        public Builder setFlagSlotJ(boolean v) { p.flagSlotJ = v; return this; }
        public Builder setFlagSlotB(boolean v) { p.flagSlotB = v; return this; }

        /**
         * Returns the same instance on every call, so calling build twice yields one shared
         * object, not two copies.
         */
        public AdCoreParams build() {
            return p;
        }
    }
}
