/*
 * An immutable log format, made by its Builder and used by ConfigCallback.print. Each entry gets
 * the tag, the thread name if enabled, a few of the caller's stack frames, and then the message,
 * and is written through android.util.Log.
 */
package unnamed;

import android.util.Log;

/**
 * 日志格式：tag、是否带线程名、输出几行调用栈（offset 为跳过的行数）。
 */
public class ConfigBuilder {
    private final boolean enabled;
    private final int offset;
    private final int count;
    private final String tag;

    private ConfigBuilder(Builder builder) {
        enabled = builder.enabled;
        offset = builder.offset;
        count = builder.count;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    void print(int priority, String childTag, String message) {
        // A null or empty child tag keeps the base tag. Otherwise, for example, base tag "App"
        // with child "Net" gives "App-Net".
        String logTag = childTag == null || childTag.isEmpty() ? tag : tag + '-' + childTag;
        StringBuilder text = new StringBuilder();
        if (enabled) {
            text.append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int start = 0;
        // Leading frames from Thread, the VM and the logging classes are skipped. Prefix matching
        // also covers their nested classes, such as ConfigManager.Printer.
        while (start < trace.length && isLoggerFrame(trace[start])) {
            start++;
        }
        // With the defaults (offset 0, count 2), the first two frames of the code that logged are
        // printed, while offset 1 would skip the first of them. The loop also stops at the end of
        // the trace.
        for (int i = start + offset, n = 0; i < trace.length && n < count; i++, n++) {
            text.append(trace[i]).append('\n');
        }
        Log.println(priority, logTag, text.append(message).toString());
    }

    private static boolean isLoggerFrame(StackTraceElement element) {
        String name = element.getClassName();
        return name.startsWith(Thread.class.getName()) || name.startsWith("dalvik.")
                || name.startsWith(ConfigManager.class.getName()) || name.startsWith(ConfigCallback.class.getName())
                || name.startsWith(ConfigBuilder.class.getName()) || name.startsWith(LogPrinter.class.getName());
    }

    public static class Builder {
        /**
         * By default the thread name is printed and the tag is empty.
         */
        private boolean enabled = true;
        private int offset;
        private int count = 2;
        private String tag = "";

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public ConfigBuilder build() {
            return new ConfigBuilder(this);
        }
    }
}
