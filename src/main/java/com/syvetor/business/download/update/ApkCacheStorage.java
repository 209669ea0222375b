/*
 * Decides where update downloads live: a named directory under the app's external cache, or under
 * the internal cache when the external one is null. getFile and getTempFile each build a
 * version-specific name and schedule removal of other files in that directory on a background
 * executor. They then create the directory and return the file.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import unnamed.UpdateFileProvider;
import unnamed.UpdateInfo;
import unnamed.CachedExecutor;

/**
 * 将文件存放在自定义的路径
 */
public class ApkCacheStorage extends UpdateFileProvider {

    private final String directory;

    public ApkCacheStorage(String directory) {
        this.directory = directory;
    }

    /**
     * The path is the cache root's absolute path plus a decoded suffix, with directory appended as
     * a child.
     */
    public static File getCacheFile(String directory) {
        File file = AppContextHolder.getApplication().getExternalCacheDir();
        if (file == null) {
            file = AppContextHolder.getApplication().getCacheDir();
        }

        return new File(file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), directory);
    }

    public static String getApkFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    public static String getTempFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    @Override
    public File getFile(UpdateInfo update) {
        // clearOldFiles returns at once while deletion runs later, so this file may be returned
        // before old files are gone.
        File apk = clearOldFiles(getApkFileName(update.getVersionName()));
        apk.mkdirs();
        return new File(apk, getApkFileName(update.getVersionName()));
    }

    @Override
    public File getTempFile(UpdateInfo update) {
        File apk = clearOldFiles(getTempFileName(update.getVersionName()));
        apk.mkdirs();
        return new File(apk, getTempFileName(update.getVersionName()));
    }

    private File clearOldFiles(String name) {
        final File cacheFile = getCacheFile(directory);
        CachedExecutor.getInstance().execute(() -> deleteFilesExcept(cacheFile, name));
        return cacheFile;
    }

    private static void deleteFilesExcept(File dir, String apkFile) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only regular files whose name differs from the kept one are deleted and
                // subdirectories stay. A missing directory makes listFiles return null, so nothing
                // happens.
                if (!file.isDirectory() && !file.getName().equals(apkFile)) {
                    file.delete();
                }
            }
        }
    }
}
