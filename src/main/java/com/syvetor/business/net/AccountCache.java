package com.syvetor.business.net;

import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.PrefsHelper;

/**
 * Keeps the debug host setting: the server host chosen in the debug menu, kept in the cache prefs so that it
 * outlives the restart that follows the choice. {@link NetRequestParams#getHost(boolean)} reads it.
 */
public class AccountCache {

    private static final String HOST_KEY = "debug_host";

    private static volatile AccountCache instance;

    private AccountCache() {
    }

    public static AccountCache getInstance() {
        if (instance == null) {
            synchronized (AccountCache.class) {
                if (instance == null) {
                    instance = new AccountCache();
                }
            }
        }
        return instance;
    }

    /** The host setting, or "" when none was chosen. */
    public String getHost() {
        return PrefsHelper.getCachePrefs(AppContextHolder.getApplication()).getString(HOST_KEY, "");
    }

    public void setHost(String host) {
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefs.putString(HOST_KEY, host);
        prefs.applyAsync();
    }
}
