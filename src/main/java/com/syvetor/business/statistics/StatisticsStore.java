package com.syvetor.business.statistics;

import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.PrefsHelper;

/**
 * Keeps the value that the statistics server last answered, for the web pages to read.
 */
public class StatisticsStore {

    private static final String VALUE_KEY = "statistics_value";

    private StatisticsStore() {
    }

    public static void saveValue(String value) {
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefs.putString(VALUE_KEY, value);
        prefs.applyAsync();
    }

    public static String loadValue() {
        return PrefsHelper.getCachePrefs(AppContextHolder.getApplication()).getString(VALUE_KEY, "");
    }
}
