// Stand-in for the Umeng share SDK's PlatformConfig (com.umeng.socialize), which Maven Central doesn't serve:
// keeps the platform keys the app registers; nothing is sent anywhere.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String authority) {
        configs.put("WEIXIN_FILE_PROVIDER", new String[]{authority});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("QQ", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        configs.put("SINA", new String[]{appKey, appSecret, redirectUrl});
    }
}
