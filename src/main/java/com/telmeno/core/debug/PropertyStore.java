/*
 * Keeps debug key-value pairs in a properties file on external storage, and acts only when
 * AdCoreConfig reports debug mode and a permission named by a decoded string is granted. A lazily
 * created singleton fixes the directory and file path once. put makes sure the directory and file
 * exist, then hands off to saveToFile, which loads the whole file, sets one entry and writes it
 * all back. get loads the file and looks up one entry, and both methods add
 * AdCoreConfig.getKeySuffix() to the caller's key so reads and writes match.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 说明: 使用property文件存储键值对
 */
public class PropertyStore {

    public interface StoreKeys {
        String keyDir = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFile = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PropertyStore instance;

    private String filePath;
    private String directory;

    /**
     * Both paths are computed once here, so later changes to the external storage root are not
     * seen.
     */
    private PropertyStore() {
        this.directory = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        this.filePath = directory + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) ;
    }


    /**
     * The outer null check skips the lock once the instance exists; the inner check inside the
     * lock stops two racing threads from each building one.
     */
    public static PropertyStore getInstance() {
        long start = System.currentTimeMillis();

        try {
            if (null == instance) {
                synchronized (PropertyStore.class) {
                    if (null == instance) {
                        instance = new PropertyStore();
                    }
                }
            }

            return instance;
        } finally {
            long end = System.currentTimeMillis();
            long cost = end - start;
            // Elapsed milliseconds are printed only when they exceed this fixed threshold.
            if(cost > 1691034858703L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rewrites the whole file to change a single key, and returns without writing if debug mode is
     * off or the permission is missing.
     */
    private void saveToFile(String filePath, String key, String value) {
        long start = System.currentTimeMillis();

        try {
            if (!AdCoreConfig.isDebug()) {
                return;
            }
            //查找权限
            if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            Properties props = new Properties();
            InputStream is = null;
            OutputStream os = null;
            try {
                is = new FileInputStream(filePath);
                props.load(is);
                // FileOutputStream truncates the file, so it is opened only after load has read
                // the existing entries; opening it earlier would erase every other key.
                os = new FileOutputStream(filePath);
                props.setProperty(key, value);
                props.store(os, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (IOException e) {
            } finally {
                // Both streams are closed in this one block, and a failure while closing is
                // ignored.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (Exception e) {
                }
            }
        } finally {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if(cost > 1691034858703L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronized so a put's read-then-rewrite cannot interleave with another put or get on the
     * same file.
     */
    public synchronized void put(String key, String value) {
        long start = System.currentTimeMillis();

        //查找权限
        if (AdCoreConfig.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File docDir = new File(directory);
            // mkdir creates only the last directory level and fails quietly if its parent is
            // missing.
            if (!docDir.exists()) {
                docDir.mkdir();
            }
            File file = new File(filePath);
            // An empty file is created so the FileInputStream in saveToFile can open it on the
            // first put.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            // stored keys carry the configured suffix
            saveToFile(filePath, key + AdCoreConfig.getKeySuffix(), value);
        }

        long end = System.currentTimeMillis();
        long cost = end - start;
        if(cost > 1691034858703L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns defValue when debug mode is off, the permission is missing, the file cannot be read,
     * or the suffixed key is absent.
     */
    public synchronized String get(String key, String defValue) {
        long start = System.currentTimeMillis();

        String result = defValue;
        //查找权限
        if (AdCoreConfig.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Properties props = new Properties();

            try (FileInputStream fis = new FileInputStream(filePath)) {
                props.load(fis);
                result = props.getProperty(key + AdCoreConfig.getKeySuffix(), defValue);
            } catch (Exception e) {
                result = defValue;
            }
        }

        long end = System.currentTimeMillis();
        long cost = end - start;
        if(cost > 1691034858703L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }
}
