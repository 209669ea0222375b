/*
 * Holds a bid request as plain public fields that fastjson maps by the name in each @JSONField
 * annotation, so a Java field name such as connectionType or lon can differ from its JSON key. The
 * top-level object carries the impression list, app, device, currency list and an extension
 * object. Each nested static class models one JSON sub-object. No field is checked here, and only
 * the device os string has a default, so absent keys leave references null and primitive ints at
 * zero.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String id; //id
    @JSONField(name = "imp")
    public List<BidImp> imp;
    @JSONField(name = "app")
    public BidApp app;
    @JSONField(name = "device")
    public BidDevice device;

    //计费币种
    @JSONField(name = "cur")
    public List<String> cur;

    @JSONField(name = "ext")
    public BidRequestExt ext;



    public static class BidDevice {
        @JSONField(name = "ua")
        public String ua;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * w and h are primitive ints, so a missing key deserializes as 0 rather than null, unlike
         * the Integer durations in ImpVideo.
         */
        @JSONField(name = "w")
        public int w;
        @JSONField(name = "h")
        public int h;
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "geo")
        public DeviceGeo geo;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        /**
         * os is the only field with an initial value; fastjson replaces it when the JSON carries
         * an "os" key, and otherwise the decoded default stays.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "osv")
        public String osv;
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "ext")
        public DeviceExtInfo ext;

        public static class DeviceExtInfo {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "time_zone")
            public String timeZone;
        }

        public static class DeviceGeo {
            @JSONField(name = "country")
            public String country;
            /**
             * lat and lon are kept as strings, so callers must parse them; the JSON key "long"
             * maps to lon because long is a Java keyword.
             */
            @JSONField(name = "lat")
            public String lat;
            @JSONField(name = "long")
            public String lon;
        }
    }

    public static class BidImp {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;
        @JSONField(name = "video")
        public ImpVideo video;
        @JSONField(name = "tagid")
        public String tagId;

        public static class ImpVideo {
            @JSONField(name = "w")
            public int w;
            @JSONField(name = "h")
            public int h;
            /**
             * Integer rather than int, so an absent duration stays null and can be told apart from
             * an explicit zero.
             */
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    public static class BidApp {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "name")
        public String name;
    }

    /**
     * The flags are boxed Boolean, so a capability the JSON omits stays null instead of reading as
     * false.
     */
    public static class BidRequestExt{
        @JSONField(name = "buyer_id")
        public String buyerId;
        //是否安装了微信
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        //gdt opensdk version
        @JSONField(name = "opensdk_ver")
        public String openSdkVer;
        //是否支持h.265视频编码
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        //是否支持开屏动效
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }
}
