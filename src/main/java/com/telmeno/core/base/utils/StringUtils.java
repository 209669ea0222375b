package com.telmeno.core.base.utils;

/**
 * String helpers of the core.
 */
public class StringUtils {
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
