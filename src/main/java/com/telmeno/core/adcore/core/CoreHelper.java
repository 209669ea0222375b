package com.telmeno.core.adcore.core;

/**
 * What an action payload (PushPayloadHandler) hands the ad core: the token it carries, and the core's settings
 * (those AdCoreConfig took at start).
 */
public class CoreHelper {

    private static volatile String token;

    public static void setToken(String token) {
        CoreHelper.token = token;
    }

    public static AdCoreParams getParams() {
        return AdCoreConfig.getParams();
    }
}
