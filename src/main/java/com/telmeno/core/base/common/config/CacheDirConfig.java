package com.telmeno.core.base.common.config;

/**
 * Where the ad core keeps its cache and its log file; set when the core starts.
 */
public class CacheDirConfig {

    public static String cacheDir;

    public static String logFilePath;
}
