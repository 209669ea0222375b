/*
 * Reads the flag through DebugFlags.isDebug and keeps no state of its own.
 */
package unnamed;

/**
 * 是否调试模式（与 DebugFlags 同一个开关）。
 */
public class DebugMode {

    public static boolean isEnabled() {
        return DebugFlags.isDebug();
    }
}
