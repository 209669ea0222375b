package com.telmeno.core.base.utils;

/**
 * The time the core's statistics use.
 */
public class TimeUtils {
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
