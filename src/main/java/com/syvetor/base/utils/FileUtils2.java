/*
 * Reads text from local files, app assets and possibly gzip-compressed byte arrays into one
 * string, and writes text, raw bytes and compressed bitmaps to file paths. The write methods first
 * call createFileWithParents so that missing parent directories exist before a stream opens, and
 * every stream is closed through closeQuietly in a finally block. Errors are printed, not thrown:
 * readers return whatever text was collected, and writers report false. deleteRecursively and
 * clearDirectory call each other to remove nested directories.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {

    /**
     * 将本地文件读取的内容放入字符串
     */
    public static String readFileToString(String path) {
        // Null means the path was empty or the file is missing. A file that exists but fails while
        // being read gives the text collected so far, which may be an empty string.
        if (TextUtils.isEmpty(path)) return null;

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            // No charset is given, so the platform default charset decodes the bytes.
            inputStreamReader = new InputStreamReader(new FileInputStream(file));
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and nothing is put back between lines, so a
                // file containing "a\nb" yields "ab".
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(reader);
        }
        return result.toString();
    }

    /**
     * 将assets中文件读取的内容放入字符串
     */
    public static String readAssetToString(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) return null;

        StringBuilder result = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            // The path is relative to the assets root. A missing asset throws here and is caught,
            // so the caller gets an empty string rather than null.
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(path));
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(reader);
        }
        return result.toString();
    }

    public static String readGzipString(byte[] bytes)
    {
        // Joins the first two bytes big-endian, so 0x1f followed by 0x8b gives 0x1f8b, the gzip
        // magic number. The array needs at least two elements: a null or shorter array throws
        // here, outside the try, to the caller.
        int header = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
        boolean isGzip = (header == 0x1f8b);
        InputStream in = null;
        StringBuilder result = new StringBuilder();
        try {
            in = new ByteArrayInputStream(bytes);
            // Data without the gzip header is read as-is, so plain text passes through unchanged.
            if (isGzip)
                in = new GZIPInputStream(in);
            // The charset name comes from StringDecoder.decode. If that name is unsupported, the
            // constructor throws and the method returns an empty string. Lines are joined without
            // separators, as in readFileToString.
            BufferedReader rdstr = new BufferedReader(new InputStreamReader(in, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String strline;
            while ((strline = rdstr.readLine()) != null) {
                result.append(strline);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            closeQuietly(in);
        }
        return result.toString();
    }

    public static boolean writeTextFile(String filePath, String text, boolean append) {
        // Empty text returns false before any file is created or truncated.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(text)) return false;

        boolean isSuccess = false;
        FileWriter fileWriter = null;
        try {
            // The returned File is ignored. If creation failed, FileWriter still opens filePath
            // itself and throws if the parent directory is missing.
            createFileWithParents(filePath);
            // With append false the existing content is truncated. FileWriter uses the default
            // charset.
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(text);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }

        return isSuccess;
    }

    public static boolean writeBytesFile(byte[] content, String filePath, boolean append) {
        if (content == null || TextUtils.isEmpty(filePath)) return false;

        boolean isSuccess = false;
        FileOutputStream fileOutputStream = null;
        try {
            // destFile is null when creation failed; FileOutputStream then throws, which is caught
            // and leads to false.
            File destFile = createFileWithParents(filePath);
            fileOutputStream = new FileOutputStream(destFile, append);
            fileOutputStream.write(content);
            fileOutputStream.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }

        return isSuccess;
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat compressFormat) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || compressFormat == null) {
            return false;
        }
        boolean isSuccess = false;
        FileOutputStream fileOutputStream = null;
        try {
            createFileWithParents(filePath);
            // The stream opens without append, so an existing image at the path is overwritten.
            fileOutputStream = new FileOutputStream(filePath);
            // The compress result becomes the return value. Quality 100 is the highest setting and
            // is ignored by lossless formats such as PNG.
            isSuccess = bitmap.compress(compressFormat, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }
        return isSuccess;
    }

    /**
     * 创建一个文件，包括目录
     *
     * @return 如果创建不成功，就返回为null
     */
    public static File createFileWithParents(String path) {
        if (TextUtils.isEmpty(path)) return null;

        File file = null;
        try {
            file = new File(path);

            // A bare name such as "a.txt" has no parent, so parent is null and exists() throws.
            // The catch then returns null even though the file might otherwise be creatable.
            final File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }

            if (!file.exists()) {
                // An existing file is left in place with its content intact; the return value of
                // createNewFile is not checked.
                file.createNewFile();
            }

        } catch (Exception e) {
            // Null is the only failure signal callers get from this method.
            file = null;
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Close errors are swallowed so that cleanup in a finally block cannot replace the result the
     * caller already computed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除本地文件夹和文件
     */
    public static void deleteRecursively(String path) {
        // clearDirectory returns false without throwing for plain files and missing paths, so a
        // plain file path still reaches the delete below.
        try {
            //先清空目录里所有内容
            clearDirectory(path);
            //再删除自身
            final File file = new File(path);
            // File.delete removes a directory only when it is empty, which is why the contents are
            // cleared first.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空文件
     */
    public static boolean clearDirectory(String path) {
        boolean isDeleted = false;
        File file = new File(path);
        if (!file.exists()) {//判断是否待删除目录是否存在
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }

        String[] content = file.list();//取得当前目录下所有文件和文件夹
        for (String name : content) {
            File temp;
            // Avoids a doubled separator: "/x/" becomes "/x/a" and "/x" also becomes "/x/a".
            if (path.endsWith(File.separator)) {//判断路径是否以/结尾
                temp = new File(path + name);
            } else {
                temp = new File(path + File.separator + name);
            }
            if (temp.isFile()) {//判断是否是文件
                temp.delete();//删除文件
            }
            // A subdirectory is cleared here, and then cleared again inside deleteRecursively
            // before it is removed. Its path is built with the decoded segment instead of the
            // separator check used for temp.
            if (temp.isDirectory()) {//判断是否是目录
                //递归调用，删除目录里的内容
                clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                //执行删除目录自己
                deleteRecursively(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                // isDeleted turns true only when a subdirectory is met. A directory holding two
                // plain files returns false even though both files were deleted.
                isDeleted = true;
            }
        }
        return isDeleted;
    }
}
