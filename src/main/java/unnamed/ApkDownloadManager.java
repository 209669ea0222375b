/*
 * Runs one APK download on a background thread in a fixed order: the generator's optional
 * pre-download task, then the Wi-Fi check, then an UpdateTask built for the configured name and
 * URL, then, on the main thread, the optional download prompt before the task starts. The
 * ApkGenerator supplies every part. An extra completion callback, which installs the file, is
 * added only when no notification factory is set but an install prompt is.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.io.File;

/**
 * 按 ApkGenerator 的组成执行一次安装包下载：先做下载前的检查，只在 Wi-Fi 下载的配置不在 Wi-Fi 时不下载；
 * 有下载询问（且有界面可询问）时用户同意才下载；下载完成后，没有通知栏进度（它自己会发起安装）而有安装询问时，询问后安装。
 */
public class ApkDownloadManager {

    private static final ApkDownloadManager instance = new ApkDownloadManager();

    public static ApkDownloadManager getInstance() {
        return instance;
    }

    /**
     * Both arguments must be non-null, and generator.storageStrategy must be set, because it is
     * read without a null check.
     */
    public void start(ApkDownloadConfig config, ApkGenerator generator) {
        DelayedRunner.runInBackground(() -> {
            try {
                if (generator.updateTask != null && generator.updateTask.canRun()) {
                    generator.updateTask.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (config.isUseWifi() && !NetworkUtils.isWifiConnected()) {
                return;
            }
            UpdateInfo update = new UpdateInfo(config.getApkName(), config.getDownloadUrl());
            // Wi-Fi-only downloads go to the provider's temp file, and all others go to its
            // regular file.
            File file = config.isUseWifi() ? generator.storageStrategy.getTempFile(update)
                    : generator.storageStrategy.getFile(update);
            UpdateTask task = new UpdateTask(update.getDownloadUrl(), file);
            task.setInstallPrompt(generator.installCreator);
            DownloadCallbackFactory installer = generator.notificationFactory == null && generator.installCreator != null
                    ? new InstallOnComplete() : null;
            // The top activity is read when the download actually starts, which may be after the
            // user answered the prompt, so it can differ from the one that showed it.
            Runnable download = () -> task.start(ActivityUtils.getTopActivity(),
                    generator.notificationFactory, generator.downloadFactory, installer);
            DelayedRunner.runOnUiThread(() -> {
                Activity activity = ActivityUtils.getTopActivity();
                // Without an activity on top, the prompt is skipped and the download runs at once.
                if (generator.updateCreator != null && activity != null) {
                    generator.updateCreator.show(activity, download);
                } else {
                    download.run();
                }
            });
        });
    }

    private static class InstallOnComplete extends DownloadCallbackFactory {

        @Override
        public DownloadCallback createCallback(UpdateTask task, Activity activity) {
            return new DownloadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(long finishedSize, long totalSize) {
                }

                @Override
                public void onComplete(File srcFile) {
                    // It fires only on completion and installs through the task's own installer,
                    // on whatever activity is on top at that moment.
                    task.getInstaller().install(ActivityUtils.getTopActivity());
                }

                @Override
                public void onError(Throwable throwable) {
                }
            };
        }
    }
}
