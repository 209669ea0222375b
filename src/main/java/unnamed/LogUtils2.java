/*
 * A static logging facade over android.util.Log, gated by a process-wide debug flag and by
 * LogTagFilter. Each level method first calls isLoggable, which returns false until setDebug(true)
 * and otherwise asks the filter about the raw tag. Tags that pass are prefixed by addTagPrefix
 * before reaching Log. info, debug and verbose split messages longer than MAX_SEGMENT_LENGTH into
 * consecutive calls. errorToFile and infoToFile can also append a line to
 * CacheDirConfig.logFilePath. createFileLogger hands out LogFileWriter instances for separate
 * per-file logs.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.telmeno.core.base.common.config.CacheDirConfig;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.CacheUtils;
import com.syvetor.vipgift.StringDecoder;

public class LogUtils2 {
    /**
     * Chunk size used by info, debug and verbose, so that no single Log call receives more than
     * this many characters.
     */
    public static final int MAX_SEGMENT_LENGTH = 4000;//分段长度
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{},
            new byte[]{});//log前缀
    /**
     * Shared by every caller in the process. It defaults to false, so nothing is logged until
     * setDebug(true) is called.
     */
    private static boolean debugEnabled = false; //是否调试模式

    /**
     * Every level method, including the file output of errorToFile and infoToFile, checks this
     * flag via isLoggable. Writers from createFileLogger are not gated by it.
     */
    public static void setDebug(boolean debug) {
        long start = System.currentTimeMillis();
        debugEnabled = debug;
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static boolean isDebug() {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugEnabled;

    }


    /**
     * The filter is checked against the tag before the prefix is added, so filter entries must use
     * the callers' raw tag names.
     */
    private static boolean isLoggable(String tag) {
        long start = System.currentTimeMillis();

        if (!debugEnabled) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034858940L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean loggable = !LogTagFilter.getInstance().isFiltered(tag);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggable;

    }

    /**
     * When the throwable has no message, its stack trace goes to standard error instead of Log.
     * Otherwise only the message is logged through error, which runs isLoggable again on the same
     * tag. A null e throws only when the tag is loggable.
     */
    public static void logException(String tag, Throwable e) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String msg = e.getMessage();
            if (msg == null) {
                e.printStackTrace();
            } else {
                LogUtils2.error(tag, msg);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 输出错误日志
     *
     * @param tag
     * @param msg
     * @param writeToFile true则同时写入文件
     */
    public static void errorToFile(String tag, String msg, boolean writeToFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            // Prefixing happens after the loggable check and before the null-message return, so a
            // null msg is dropped silently.
            tag = addTagPrefix(tag);
            if (msg == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag, msg);
            if(writeToFile) {
                // The file line is the decoded leading string, the prefixed tag, a decoded
                // separator, the message and CRLF. Because error does not segment, the whole
                // message is written.
                CacheUtils.writeToFile(CacheDirConfig.logFilePath,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs to Log only, by delegating with writeToFile set to false.
     */
    public static void error(String tag, String msg) {
        long start = System.currentTimeMillis();
        LogUtils2.errorToFile(tag, msg, false);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public static void infoToFile(String tag, String msg, boolean writeToFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A message of exactly 4000 characters skips the loop and is logged once; one of 4001
            // logs 4000 characters and then 1.
            if (msg.length() > MAX_SEGMENT_LENGTH) {
                while (msg.length() > MAX_SEGMENT_LENGTH) {
                    String logSegment = msg.substring(0, MAX_SEGMENT_LENGTH);
                    Log.i(tag, logSegment);
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                }
            }
            Log.i(tag, msg);
            if(writeToFile) {
                // Because the loop reassigned msg, the file receives only the last segment. A
                // 9000-character message logs segments of 4000, 4000 and 1000 to Log.i but writes
                // only the final 1000 characters here.
                CacheUtils.writeToFile(CacheDirConfig.logFilePath,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs to Log only, by delegating with writeToFile set to false; chunking still applies.
     */
    public static void info(String tag, String msg) {
        long start = System.currentTimeMillis();
        LogUtils2.infoToFile(tag, msg, false);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 大于4000字符的日志分段打印
     *
     * @param tag
     * @param msg
     */
    public static void debug(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Each pass logs the first 4000 characters and keeps the rest. The remainder logged
            // below is 1 to 4000 characters long, or empty only when msg was empty to begin with.
            if (msg.length() > MAX_SEGMENT_LENGTH) {
                while (msg.length() > MAX_SEGMENT_LENGTH) {
                    String logSegment = msg.substring(0, MAX_SEGMENT_LENGTH);
                    Log.d(tag, logSegment);
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                }
            }
            Log.d(tag, msg);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Not chunked: Log.d attaches the throwable's stack trace to this single entry.
            Log.d(tag, msg, tr);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void warn(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Warnings are neither chunked nor written to a file.
            Log.w(tag, msg);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void verbose(String tag, String msg) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = addTagPrefix(tag);
            if (msg == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858940L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Chunked the same way as debug and info, at verbose priority.
            if (msg.length() > MAX_SEGMENT_LENGTH) {
                while (msg.length() > MAX_SEGMENT_LENGTH) {
                    String logSegment = msg.substring(0, MAX_SEGMENT_LENGTH);
                    Log.v(tag, logSegment);
                    msg = msg.substring(MAX_SEGMENT_LENGTH);
                }
            }
            Log.v(tag, msg);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String addTagPrefix(String tag) {
        long start = System.currentTimeMillis();
        // A null or empty tag is replaced by a fixed decoded tag, rather than producing the prefix
        // alone.
        if (TextUtils.isEmpty(tag)) {
            String json = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if (end - start > 1691034858940L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
        // Tags that already start with TAG_PREFIX are returned unchanged and do not gain a second
        // prefix.
        if (tag.startsWith(TAG_PREFIX)) {

            long end = System.currentTimeMillis();
            if (end - start > 1691034858940L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String json = StringDecoder.decode(new byte[]{},
                new byte[]{}) + tag;
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;

    }

    /**
     * Exposes the package-private LogFileWriter constructor to callers outside the package. A null
     * or empty name falls back to the writer's decoded default file name.
     */
    public static LogFileWriter createFileLogger(String fileName) {
        long start = System.currentTimeMillis();

        LogFileWriter result = new LogFileWriter(fileName);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
