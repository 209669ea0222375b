/*
 * Keeps key/value pairs in a properties file, but only in debug mode and only when a permission
 * check passes; otherwise reads return the default and writes do nothing. getInstance hands out
 * one lazily created instance. putValue creates the directories and the file, then writeProperty
 * loads the file, sets the key and writes everything back. getValue reads the file again on each
 * call.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.DebugFlags;
import unnamed.StoragePaths;

public class PropertiesStore {
    /**
     * volatile makes the instance created in the synchronized block fully visible to threads that
     * read it without the lock.
     */
    private static volatile PropertiesStore instance = null;

    private PropertiesStore() {

    }

    public static PropertiesStore getInstance() {
        // The outer test skips locking once the instance exists; the inner test stops two threads
        // that both passed the outer test from creating two instances.
        if (null == instance) {
            synchronized (PropertiesStore.class) {
                if (null == instance) {
                    instance = new PropertiesStore();
                }
            }
        }
        return instance;
    }

    /**
     * Called only from putValue, which holds the instance lock, so a load and store of the file
     * never interleaves with getValue or another putValue.
     */
    private void writeProperty(String fileName, String key, String value) {
        if (!DebugFlags.isDebugMode()) {
            return;
        }
        boolean permission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!permission) {
            return;
        }
        Properties props = new Properties();
        InputStream fis = null;
        OutputStream fos = null;
        try {
            // If the file cannot be opened, the IOException is caught and nothing is written.
            fis = new FileInputStream(fileName);//读取文件输入流
            props.load(fis);
            // The output stream is opened only after load has read the file, because opening it
            // truncates the file; swapping these steps would lose every existing entry.
            fos = new FileOutputStream(fileName); //写入输出流，用与向检测文件插入键值对
            props.setProperty(key, value);
            // store writes all loaded entries plus the new one, under a comment line built around
            // the key.
            props.store(fos, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));  //将用户添加的设置写入文件
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fis) {
                    fis.close();
                }
                if (null != fos) {
                    fos.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public synchronized void putValue(String key, String value) {
        if (!DebugFlags.isDebugMode()) {
            return;
        }
        boolean permission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!permission) {
            return;
        }
        File home = new File(StoragePaths.baseDir);
        if (!home.exists()) {
            // mkdir creates only one level and its result is ignored; home is created before data,
            // which matters if data lies inside home.
            home.mkdir();
        }
        File data = new File(StoragePaths.workDir);
        if (!data.exists()) {
            data.mkdir();
        }
        File crash = new File(StoragePaths.firstSubDir);
        if (!crash.exists()) {
            try {
                // The target is created as an empty file so the load in writeProperty has a file
                // to open.
                crash.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeProperty(StoragePaths.firstSubDir, key, value);
    }


    public synchronized String getValue(String key, String defaultValue) {
        if (!DebugFlags.isDebugMode()) {
            return defaultValue;
        }
        boolean permission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!permission) {
            return defaultValue;
        }
        Properties prop = new Properties();
        // Try-with-resources closes the stream; a missing file or bad content falls into the empty
        // catch, and the default is returned.
        try (FileInputStream fis = new FileInputStream(StoragePaths.firstSubDir)) {
            prop.load(fis);
            return prop.getProperty(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

}
