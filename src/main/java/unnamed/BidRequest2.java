/*
 * Holds one ad request in the shape sent to the server: top-level request fields, a list of
 * impressions, and nested app and device sections, all serialized by fastjson. The @JSONField
 * names, not the Java field names, set the JSON keys, so a field can be renamed freely, but
 * changing a key changes what the server receives. Fields that requestAd does not set keep their
 * defaults: null for objects, which fastjson omits by default, and 0 for ints.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest2 {
    /**
     * 请求的唯一标识
     */
    @JSONField(name = "id")
    public String requestId;

    /**
     * requestAd sets neither at nor test, so both are sent as 0.
     */
    @JSONField(name = "at")
    public int auctionType;
    /**
     * 是否是测试数据
     */
    @JSONField(name = "test")
    public int test;

    @JSONField(name = "sdktoken")
    public String sdkToken;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    /**
     * requestAd sends exactly one of these, with impId left unset.
     */
    public static class Impression {
        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "placementid")
        public String placementId;

        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

    }

    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "ver")
        public String appVersion;

        @JSONField(name = "bundle")
        public String bundle;

        /**
         * As an int it is always written; requestAd sets it to 1.
         */
        @JSONField(name = "orientation")
        public int orientation;
        @JSONField(name = "name")
        public String appName;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;

        /**
         * ip, ipv6, ifa, geo and timezone are never filled by requestAd, so they stay null and
         * fastjson's default settings leave them out.
         */
        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "devicetype")
        public int deviceType;

        @JSONField(name = "brand")
        public String brand;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        /**
         * Set when a Device is created. requestAd assigns os again afterwards, replacing this
         * value.
         */
        @JSONField(name = "os")
        public String os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "osv")
        public String osVersion;

        /**
         * requestAd fills w from the app screen width and h from the full screen height, and fills
         * screenheight and scrennwidth from the full screen size. The scrennwidth key is sent
         * exactly as written.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "screenheight")
        public int screenHeight;

        @JSONField(name = "scrennwidth")
        public int screenWidth;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "mccmnc")
        public String mccmnc;

        /**
         * 100: WIFI
         * 2: 2g
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ifa")
        public String ifa;

        /**
         * Each identifier travels with its hash in the following key, and requestAd fills both.
         */
        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaid")
        public String oaid;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "dpid")
        public String dpid;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        @JSONField(name = "geo")
        public Geo geo;

        /**
         * Location values held as strings; nothing in requestAd fills them.
         */
        public static class Geo {
            @JSONField(name = "accuracy")
            public String accuracy;

            @JSONField(name = "lat")
            public String lat;

            @JSONField(name = "lon")
            public String lon;
        }

        @JSONField(name = "timezone")
        public String timezone;
    }

}
