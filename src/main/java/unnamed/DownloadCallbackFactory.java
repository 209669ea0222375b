/*
 * ApkDownloadManager hands these factories to UpdateTask.start, which uses them to create
 * callbacks per task and activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 为一次更新下载创建回调（如通知栏进度）；updater 是正在下载的更新，下载完成后用它安装。
 */
public abstract class DownloadCallbackFactory {

    protected UpdateTask updater;

    public abstract DownloadCallback createCallback(UpdateTask task, Activity activity);
}
