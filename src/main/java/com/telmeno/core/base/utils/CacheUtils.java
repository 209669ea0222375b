/*
 * File helpers for the core's cache: appending text to a file, measuring or deleting a whole file
 * tree, making a directory, and turning a key into a hex file name. A null path or file gives no
 * effect, false or 0 instead of an exception.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers of the ad core's cache.
 */
public class CacheUtils {

    public static void writeToFile(String path, String content) {
        if (path == null) {
            return;
        }
        // Missing parent directories are made first; the writer opens in append mode, so each call
        // adds to the end of an existing file, and I/O errors are only printed.
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums file lengths depth first; a directory whose listing fails counts as 0.
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Children go first because File.delete() fails on a non-empty directory; for a plain file
        // listFiles() is null and only the file itself is deleted. The result is only that of the
        // top-level delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        return file.delete();
    }

    /** A file name for a cache key: its MD5 in hex. */
    public static String encodeName(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
            // %032x pads to 32 hex digits, since BigInteger drops leading zeros: a digest starting
            // with byte 0x0f would otherwise print 31 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // The decimal hashCode can be negative and can collide for different keys.
            return String.valueOf(name.hashCode());
        }
    }

    public static boolean prepareDirectory(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        // True when the directory already exists or was just made; false when the path names a
        // plain file or mkdirs fails.
        return dir.isDirectory() || dir.mkdirs();
    }
}
