package unnamed;

import android.app.Activity;

import com.syvetor.business.utils.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一次更新：在后台把新版本安装包下载到 file，进度报给 factory 创建的回调，下载完可安装。
 */
public class UpdateTask {
    private final String url;
    private final File file;

    public UpdateTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void start(DownloadCallbackFactory factory, Activity activity) {
        factory.updater = this;
        DownloadCallback callback = factory.createCallback(this, activity);
        DelayedRunner.runInBackground(() -> download(callback));
    }

    private void download(DownloadCallback callback) {
        callback.onStart();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long totalSize = connection.getContentLengthLong();
            long finishedSize = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    finishedSize += n;
                    callback.onProgress(finishedSize, totalSize);
                }
            } finally {
                connection.disconnect();
            }
            callback.onComplete(file);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public Installer getInstaller() {
        return new Installer();
    }

    public class Installer {

        public void install(Activity activity) {
            AppContextHolder.openFile(file.getAbsolutePath(), activity);
        }
    }
}
