/*
 * The base class of a log output. ConfigManager asks isEnabled with the priority and the tag,
 * which may be null, and then calls print.
 */
package unnamed;

/**
 * 日志输出端：isEnabled 决定某级别/tag 的日志是否输出，输出格式由 ConfigBuilder 决定。
 */
public abstract class ConfigCallback {
    private final ConfigBuilder config;

    public ConfigCallback(ConfigBuilder config) {
        this.config = config;
    }

    public abstract boolean isEnabled(int code, String data);

    public void print(int priority, String tag, String message) {
        config.print(priority, tag, message);
    }
}
