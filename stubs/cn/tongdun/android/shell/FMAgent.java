package cn.tongdun.android.shell;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import cn.tongdun.android.shell.inter.FMCallback;

/**
 * Stand-in for the Tongdun device-fingerprint SDK, which Maven Central doesn't serve. No network: the device's id is
 * a random id kept in the app's preferences; init answers it through the option's callback and onEvent returns it.
 */
public class FMAgent {
    private static final String PREFS = "tongdun_stand_in";
    private static final String KEY_ID = "device_id";

    public static void init(Context context, TDOption option) {
        String id = deviceId(context);
        if (option.callback != null) {
            option.callback.onEvent(id);
        }
    }

    public static String onEvent(Context context) {
        return deviceId(context);
    }

    private static synchronized String deviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }

    public static class Builder {
        private boolean production;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, callback);
        }
    }
}
