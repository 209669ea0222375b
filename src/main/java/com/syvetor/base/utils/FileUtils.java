/*
 * Writes a bitmap to filePath, then adds that file to the media store and asks the media scanner
 * to pick it up so it shows in the gallery. The return value reports only whether the file was
 * written.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.syvetor.business.R;

import java.io.File;

/**
 * 把图片存进系统相册：先写到 filePath，再登记到媒体库并通知扫描；lightApp（长按保存，页面拿不到结果）时提示用户。
 */
public class FileUtils {

    public static boolean saveImageToGallery(Context context, Bitmap bitmap, boolean lightApp, String filePath, String name,
                                             Bitmap.CompressFormat compressFormat) {
        boolean saved = FileUtils2.saveBitmap(bitmap, filePath, compressFormat);
        if (saved) {
            try {
                // A failed media store insert is only logged: the result stays true and the scan
                // broadcast still goes out.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, name, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        }
        // The toast reports the file-write result and is shown only for lightApp.
        if (lightApp) {
            ToastUtils2.makeText(context, context.getString(saved ? R.string.business_save_picture_done
                    : R.string.business_save_picture_fail), Toast.LENGTH_SHORT).show();
        }
        return saved;
    }
}
