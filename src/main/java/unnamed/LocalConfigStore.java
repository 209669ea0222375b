/*
 * Reads the saved config version from private preferences named after this class and wraps it in
 * an immutable Config. Each call reads the preferences again and returns a new object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.business.utils.AppContextHolder;

/**
 * 本地保存的当前配置；上报设备信息时带上它的版本号（未保存过为 0）。
 */
public class LocalConfigStore {
    private static final LocalConfigStore INSTANCE = new LocalConfigStore();
    private static final String KEY_VERSION = "version";

    public static LocalConfigStore getInstance() {
        return INSTANCE;
    }

    public Config getCurrentConfig() {
        SharedPreferences prefs = AppContextHolder.getApplication()
                .getSharedPreferences(LocalConfigStore.class.getName(), Context.MODE_PRIVATE);
        // A missing key gives version 0, so a device that never saved a config reports 0.
        return new Config(prefs.getInt(KEY_VERSION, 0));
    }

    public static class Config {
        private final int version;

        Config(int version) {
            this.version = version;
        }

        public int getVersion() {
            return version;
        }
    }
}
