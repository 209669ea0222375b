/*
 * Turns a File into a Uri that other apps can open and puts it on Intents, choosing by API level.
 * From Android 7.0 (N) on, it uses a content Uri from VipGiftFileProvider and adds URI grant
 * flags. Below that it uses a plain file Uri with no flags. ensureFile separately creates a file
 * and any missing parent directories.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUriHelper {

    /**
     * The private constructor leaves only the static helpers; no instances are made.
     */
    private FileUriHelper() {
    }

    /**
     * 获取File对应的Uri路径，这里进行了7.0的兼容处理
     *
     * @param context 上下文
     * @param file    file实例
     * @return 如果7.0以上返回content路径，其他情况返回file路径
     */
    public static Uri getFileUri(Context context, File file) {
        Uri fileUri;
        // Branching on SDK_INT keeps the file scheme on pre-N devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = getFileProviderUri(context, file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    /**
     * 获取7.0以上File对应的Uri路径
     *
     * @param context 上下文
     * @param file    file实例
     * @return content路径
     */
    public static Uri getFileProviderUri(Context context, File file) {
        // The authority is the app's package name followed by a fixed suffix, so it changes with
        // the application id.
        return VipGiftFileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }


    /**
     * 设置通过Intent设置FileProvider
     *
     * @param context    上下文
     * @param intent     Intent
     * @param type       类型
     * @param file       文件
     * @param isWritable 返回访问的Uri是否可写
     */
    public static void setIntentFileData(Context context, Intent intent, String type, File file, boolean isWritable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getFileProviderUri(context, file);
            intent.setDataAndType(uri, type);
            // The read grant lets the receiving app open the content Uri; the write grant is added
            // only when isWritable is true.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWritable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

        } else {
            Uri fileUri = Uri.fromFile(file);
            // On older versions the file Uri is used as is and no grant flags are set.
            intent.setDataAndType(fileUri, type);
        }
    }


    /**
     * 设置通过Intent设置FileProvider
     *
     * @param intent     Intent
     * @param type       类型
     * @param isWritable 返回访问的Uri是否可写
     */
    public static void setIntentUriData(Intent intent, String type, Uri uri, boolean isWritable) {
        // Flags are added only on N and above, but the given uri is set on the intent on every
        // version, whatever its scheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWritable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 针对一般的Uri进行申请权限兼容
     *
     * @param intent     Intent
     * @param isWritable 返回访问的Uri是否可写
     */
    public static void addUriPermissionFlags(Intent intent, boolean isWritable) {
        // Applies the same grant logic as setIntentUriData without touching the intent's data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWritable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
    /**
     * 将目录名和路径名称组合，然后将其转为File实例，并确保其父目录存在，若无则创建
     * 确保该文件存在，若无则自动创建
     *
     * @param dirPath  目录路径
     * @param fileName 文件名
     * @return File
     */
    public static File ensureFile(String dirPath, String fileName) {
        // dirPath and fileName are joined with the platform separator.
        File file = new File(dirPath + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                // parentFile is null when the joined path has no parent; mkdirs creates every
                // missing level, and its result is not checked.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // Failures here are printed and swallowed, so the returned File may still not
                // exist; callers that need it must check exists().
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
