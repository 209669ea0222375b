/*
 * Holds the parts of one APK download; they are filled through setters and read directly by
 * ApkDownloadManager.start. Every part starts as null, and each setter simply overwrites it.
 */
package unnamed;

/**
 * 一次安装包下载由哪些部分组成：存放位置、通知栏进度、下载回调、下载前的检查、下载前和安装前的询问。
 */
public class ApkGenerator {
    /**
     * This part is required. updateTask, updateCreator and installCreator may stay null, which
     * skips their step.
     */
    UpdateFileProvider storageStrategy;
    DownloadCallbackFactory notificationFactory;
    DownloadCallbackFactory downloadFactory;
    UpdateCheckTask updateTask;
    UpdatePrompt updateCreator;
    InstallPrompt installCreator;

    /**
     * Returns an empty generator, so each part still has to be set.
     */
    public static ApkGenerator create() {
        return new ApkGenerator();
    }

    public void setStorageStrategy(UpdateFileProvider storageStrategy) {
        this.storageStrategy = storageStrategy;
    }

    public void setNotificationFactory(DownloadCallbackFactory notificationFactory) {
        this.notificationFactory = notificationFactory;
    }

    public void setDownloadFactory(DownloadCallbackFactory downloadFactory) {
        this.downloadFactory = downloadFactory;
    }

    public void setUpdateTask(UpdateCheckTask updateTask) {
        this.updateTask = updateTask;
    }

    public void setUpdateCreator(UpdatePrompt updateCreator) {
        this.updateCreator = updateCreator;
    }

    public void setInstallCreator(InstallPrompt installCreator) {
        this.installCreator = installCreator;
    }
}
