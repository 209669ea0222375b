/*
 * Downloads the package at url into file on a background thread, then lets the caller install it.
 * start turns each non-null factory into a DownloadCallback and passes the list to download.
 * download reports to every callback in list order: onStart, then onProgress for each chunk, then
 * exactly one of onError or onComplete. Installer reads installPrompt when install runs, so
 * setInstallPrompt must come before install to take effect.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.business.utils.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次更新：在后台把新版本安装包下载到 file，进度报给各 factory 创建的回调（下载不完整或失败时删掉文件、报 onError），
 * 下载完可安装；设了安装询问时先询问，用户同意才安装。
 */
public class UpdateTask {
    private final String url;
    private final File file;
    private InstallPrompt installPrompt;

    public UpdateTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void setInstallPrompt(InstallPrompt installPrompt) {
        this.installPrompt = installPrompt;
    }

    public void start(Activity activity, DownloadCallbackFactory... factories) {
        List<DownloadCallback> callbacks = new ArrayList<>();
        for (DownloadCallbackFactory factory : factories) {
            if (factory != null) {
                // Set before createCallback, so the factory already holds this task while it
                // builds its callback.
                factory.updater = this;
                callbacks.add(factory.createCallback(this, activity));
            }
        }
        // Callbacks are collected on the calling thread, and everything from onStart onward runs
        // on the background thread.
        DelayedRunner.runInBackground(() -> download(callbacks));
    }

    private void download(List<DownloadCallback> callbacks) {
        for (DownloadCallback callback : callbacks) {
            callback.onStart();
        }
        try {
            // The result of mkdirs is ignored; if the folder is still missing, the
            // FileOutputStream below throws and the error path runs.
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and then the size check below is skipped
            // and progress reports a total of -1.
            long totalSize = connection.getContentLengthLong();
            long finishedSize = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Each chunk is written, then every callback gets the running total; with full
                // 8192-byte reads, a 20000-byte file reports 8192, 16384, then 20000.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    finishedSize += n;
                    for (DownloadCallback callback : callbacks) {
                        callback.onProgress(finishedSize, totalSize);
                    }
                }
            } finally {
                // Runs even when reading throws, after try-with-resources has already closed both
                // streams.
                connection.disconnect();
            }
            // A short stream counts as a failure: 900 of 1000 bytes throws here and takes the
            // delete-and-onError path.
            if (totalSize >= 0 && finishedSize != totalSize) {
                throw new IOException(url + ": " + finishedSize + " of " + totalSize + " bytes");
            }
        } catch (Exception e) {
            // Removes the partial file so that no truncated package stays at file.
            file.delete();
            for (DownloadCallback callback : callbacks) {
                callback.onError(e);
            }
            // Returning here keeps onComplete from firing after onError.
            return;
        }
        for (DownloadCallback callback : callbacks) {
            callback.onComplete(file);
        }
    }

    public Installer getInstaller() {
        return new Installer();
    }

    public class Installer {

        public void install(Activity activity) {
            // Opening the file is wrapped as a Runnable so that the prompt can hold it until the
            // user agrees.
            Runnable install = () -> AppContextHolder.openFile(file.getAbsolutePath(), AppContextHolder.getApplication());
            DelayedRunner.runOnUiThread(() -> {
                // With no prompt set or no activity, the install runs immediately on the UI
                // thread.
                if (installPrompt != null && activity != null) {
                    installPrompt.show(activity, install);
                } else {
                    install.run();
                }
            });
        }
    }
}
