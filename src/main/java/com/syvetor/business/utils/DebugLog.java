/*
 * Routes logging so that every call is a no-op unless DEBUG is true; DEBUG is read once from
 * DebugFlags when the class loads. Errors go to the Android log under TAG, while info, debug and
 * warning messages are passed to ConfigManager with no format arguments.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ConfigManager;
import unnamed.DebugFlags;

public class DebugLog {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG = DebugFlags.isDebug();

    public static void logError(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        if (DEBUG) {
            ConfigManager.info(msg, new Object[0]);
        }
    }

    public static void logDebug(String msg) {
        if (DEBUG) {
            ConfigManager.debug(msg, new Object[0]);
        }
    }

    public static void logWarning(String msg) {
        if (DEBUG) {
            ConfigManager.warning(msg);
        }
    }
}
