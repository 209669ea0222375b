/*
 * Logs any object, null included, as String.valueOf text at debug level with no tag.
 */
package unnamed;

import android.util.Log;

/**
 * 打印任意对象（经 ConfigManager 输出）。
 */
public class LogPrinter {

    public static void print(Object object) {
        ConfigManager.print(Log.DEBUG, null, String.valueOf(object));
    }
}
