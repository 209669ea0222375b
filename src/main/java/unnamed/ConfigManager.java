/*
 * The static logging entry point. Each call builds the text once and offers it to each registered
 * ConfigCallback in registration order, so nothing prints when no callback enables that priority
 * and tag.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志入口：每条日志交给已注册的 ConfigCallback，由它决定是否输出。
 */
public final class ConfigManager {
    /**
     * The list is copy-on-write, so callbacks can register while another thread logs. Registering
     * the same callback twice makes it print twice.
     */
    private static final List<ConfigCallback> callbacks = new CopyOnWriteArrayList<>();

    private ConfigManager() {
    }

    public static void register(ConfigCallback callback) {
        callbacks.add(callback);
    }

    public static Printer getLogger(String tag) {
        return new Printer(tag);
    }

    public static void debug(String msg, Object... args) {
        print(Log.DEBUG, null, msg, args);
    }

    public static void info(String msg, Object... args) {
        print(Log.INFO, null, msg, args);
    }

    public static void warning(String msg) {
        print(Log.WARN, null, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    static void print(int priority, String tag, String msg, Object... args) {
        // String.format runs only when arguments are given, so a message containing a bare % and
        // no arguments is printed as is.
        String text = args == null || args.length == 0 ? msg : String.format(msg, args);
        for (ConfigCallback callback : callbacks) {
            if (callback.isEnabled(priority, tag)) {
                callback.print(priority, tag, text);
            }
        }
    }

    public static class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            print(Log.DEBUG, tag, msg);
        }
    }
}
