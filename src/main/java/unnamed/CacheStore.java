package unnamed;

import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * The device token of the fingerprint SDK as last fetched, when it was kept, and how long a fetch may wait for the
 * SDK's answer (ms), in the core's preferences.
 */
class CacheStore {
    private static final String FILE = "core_device_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_TIME = "token_time";
    private static final String KEY_LAST_CHECK_TIME = "last_check_time";

    static void setToken(String token) {
        PrefsStore store = store();
        store.putString(KEY_TOKEN, token);
        store.putLong(KEY_TOKEN_TIME, System.currentTimeMillis());
    }

    static String getToken() {
        return store().getString(KEY_TOKEN);
    }

    /** When the token was kept (ms), 0 when none is. */
    static long getTimestamp() {
        return store().getLong(KEY_TOKEN_TIME);
    }

    static void setLastCheckTime(long time) {
        store().putLong(KEY_LAST_CHECK_TIME, time);
    }

    static long getLastCheckTime() {
        return store().getLong(KEY_LAST_CHECK_TIME);
    }

    private static PrefsStore store() {
        return new PrefsStore(AdCoreConfig.getContext(), FILE);
    }
}
