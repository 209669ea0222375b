/*
 * An eagerly created singleton that holds one Config, and Config looks up the Application through
 * utilcode's Utils.getApp on every call instead of storing it.
 */
package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 运行环境：当前 Application。
 */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private final Config config = new Config();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {

        public Application getApplication() {
            return Utils.getApp();
        }
    }
}
