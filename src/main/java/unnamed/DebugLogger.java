/*
 * Forwards a tag and message to Android's Log at info, warning or error level, but only while
 * AdCoreConfig reports debug mode. Each method also times its own body and prints the elapsed
 * milliseconds with a decoded suffix when that gap exceeds a fixed constant.
 */
package unnamed;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * 调试日志工具类
 * 用于在调试模式下输出日志信息
 */
public class DebugLogger {


    /**
     * The debug check runs on every call rather than being cached, so switching debug mode affects
     * the very next message.
     */
    public static void info(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.i(tag, msg);
        }
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859064L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void warn(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.w(tag, msg);
        }
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859064L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void error(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.e(tag, msg);
        }
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859064L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
