package unnamed;

/**
 * 调用方自己的安装包下载回调（经 ForwardingDownloadFactory 接到下载上）。
 */
public interface ApkDownloadListener extends DownloadCallback {
}
