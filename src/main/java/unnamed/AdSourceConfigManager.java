/*
 * Holds one process-wide map from string keys to AdSourceIDConfig entries, filled from
 * AdSourceConfigCache. initialize, or initDefault which passes a null Context, must run before
 * getInstance, because getInstance throws IllegalStateException while no instance exists. Each
 * initialize call keeps the existing instance but swaps its map for whatever the cache currently
 * returns. reset empties the current map and then reinitializes. Readers go through getConfigs or
 * getConfig, and both tolerate a null map.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {

    /**
     * Stays null until the first initialize call. Nothing here sets it back to null, so once
     * created, the same object is returned for the rest of the process.
     */
    private static AdSourceConfigManager instance;
    /**
     * Replaced wholesale on every initialize, and may become null if the cache returns null, which
     * both getters guard against.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();
    public static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Has no lazy creation: calling this before initialize or initDefault throws instead of
     * returning null.
     */
    public static AdSourceConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            throw illegalStateException;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    public static void initDefault() {
        long startTime = System.currentTimeMillis();
        initialize(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Deprecated
    public static void initialize(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        instance.configs = AdSourceConfigCache.getAdSourceIdConfigs();
        String str = LOG_TAG;
        // Logs the whole map's toString, so the log line grows with the number of entries.
        LogUtils2.debug(str, StringDecoder.decode(new byte[] {}, new byte[] {}) + instance.configs.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reset() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager adSourceConfigManager = instance;
        if (adSourceConfigManager != null) {
            // Empties the map held now, before initDefault installs the cache's map. This step is
            // skipped when no instance exists yet, and initDefault then creates one.
            adSourceConfigManager.configs.clear();
        }
        initDefault();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Private, so instances come only from initialize.
     */
    private AdSourceConfigManager() {
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTime = System.currentTimeMillis();
        // A null map yields a new empty HashMap on each call that is not stored, so entries a
        // caller adds to it are lost. A non-null map is returned directly, so caller changes
        // affect the shared state.
        if (this.configs == null) {
            HashMap<String, AdSourceIDConfig> hashMap = new HashMap<>();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return hashMap;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return this.configs;
    }

    /**
     * Returns null in three cases: the map is null, the key is absent, or the key is present with
     * a null value. Callers cannot tell these cases apart.
     */
    public AdSourceIDConfig getConfig(String str) {
        long startTime = System.currentTimeMillis();
        if (this.configs == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        } else if (!this.configs.containsKey(str)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        } else {
            AdSourceIDConfig adSourceIDConfig = this.configs.get(str);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return adSourceIDConfig;
        }
    }
}
