/*
 * An immutable value naming one downloadable version. Both fields are set once, and the
 * constructor accepts null for either.
 */
package unnamed;

/**
 * 一个要下载的版本：版本名（安装包文件按它命名）和下载地址。
 */
public class UpdateInfo {
    private final String versionName;
    private final String downloadUrl;

    public UpdateInfo(String versionName, String downloadUrl) {
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
