/*
 * A mutable bean for one download. No field is checked, so a null url or name is left to the
 * caller, and useWifi defaults to false.
 */
package unnamed;

/**
 * 一次安装包下载：下载地址、安装包名（文件按它命名）、是否只在 Wi-Fi 下静默下载。
 */
public class ApkDownloadConfig {
    private boolean useWifi;
    private String downloadUrl;
    private String apkName;

    public boolean isUseWifi() {
        return useWifi;
    }

    public void setUseWifi(boolean useWifi) {
        this.useWifi = useWifi;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }
}
