// Stand-in for the GDT (Tencent ads) SDK's GDTAdManager (com.qq.e.comm.managers), which Maven Central doesn't serve.
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdManager {
    String appId;

    GDTAdManager() {
    }

    /** The buyer id a server-side bid is asked with: the stand-in's is the app id it was started with. */
    public String getBuyerId(Map<String, Object> params) {
        return appId;
    }
}
