package com.telmeno.core.base.utils;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.UUID;

/**
 * The ids the core's statistics carry: the session (one per process start) and the device.
 */
public class SessionUtils {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static String getDeviceId() {
        return AdCoreConfig.getDeviceKey();
    }
}
