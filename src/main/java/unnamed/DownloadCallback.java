/*
 * Receives the download's start, its finished and total sizes, the finished file, or the error.
 */
package unnamed;

import java.io.File;

/**
 * 安装包下载的进度回调。
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(long finishedSize, long totalSize);

    void onComplete(File srcFile);

    void onError(Throwable throwable);
}
