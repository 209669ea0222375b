/*
 * An immutable pair of a notification channel's id and display name, both fixed at construction.
 */
package unnamed;

/**
 * 通知渠道信息。
 */
public class NotificationInfo {
    public final String channelId;
    public final String channelName;

    public NotificationInfo(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
