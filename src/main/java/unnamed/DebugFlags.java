/*
 * A single volatile flag, so a value set on one thread is seen by others. All three getters return
 * it.
 */
package unnamed;

/**
 * 应用的调试开关，启动时设置一次（UmengAppInit）。
 */
public class DebugFlags {
    private static volatile boolean debug;

    public static void setDebug(boolean debug) {
        DebugFlags.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }
}
