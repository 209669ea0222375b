/*
 * Supplies update download files in one decoded-name folder under the app cache, external when
 * available and internal otherwise. The folder is wiped each time a file is requested.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.UpdateFileProvider;
import unnamed.UpdateInfo;

public class TempFileStorage extends UpdateFileProvider {

    @Override
    public File getFile(UpdateInfo update) {
        File file = getDownloadDir();
        // Deletes the whole folder, including a file returned by an earlier getFile or
        // getTempFile, before recreating it empty.
        FileUtils2.deleteRecursively(getDownloadDir().getAbsolutePath());
        file.mkdirs();
        // The name is a decoded prefix plus the version name.
        return new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}) + update.getVersionName());
    }

    @Override
    public File getTempFile(UpdateInfo update) {
        File file = getDownloadDir();
        FileUtils2.deleteRecursively(getDownloadDir().getAbsolutePath());
        file.mkdirs();
        return new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}) + update.getVersionName());
    }

    private File getDownloadDir() {
        Context context = Utils.getApp();
        File parent = context.getExternalCacheDir();
        if (parent == null) {
            parent = context.getCacheDir();
        }
        return new File(parent, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
