/*
 * Gives many names to a few log levels. Seven calls print at debug, two at info, one at warn and
 * two at error, each passing the tag and message on unchanged. logException hands its throwable to
 * LogUtils2.logException.
 */
package com.syvetor.business.utils;

import unnamed.LogUtils2;

/**
 * The business modules' log calls; they print through {@link LogUtils2}, so they follow its debug switch and tag filter.
 */
public class LogUtils {

    /**
     * This tag is used by the two calls that take no tag: log(msg) and logMessage.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log(String msg) {
        LogUtils2.debug(TAG, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void logTag(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void logMessage(String msg) {
        LogUtils2.debug(TAG, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogUtils2.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils2.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils2.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils2.error(tag, msg);
    }

    public static void logError(String tag, Object msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        LogUtils2.error(tag, String.valueOf(msg));
    }

    public static void logException(String tag, Throwable e, Object... args) {
        LogUtils2.logException(tag, e);
    }
}
