package unnamed;

import java.io.File;

/**
 * 安装包存放在哪里：getFile 是前台下载的文件，getTempFile 是只在 Wi-Fi 下静默预下载的文件。
 */
public abstract class UpdateFileProvider {

    public abstract File getFile(UpdateInfo update);

    public abstract File getTempFile(UpdateInfo update);
}
