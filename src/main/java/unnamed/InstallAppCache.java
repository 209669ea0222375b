/*
 * Keeps a lazily created singleton in front of two static ConcurrentHashMap caches keyed by
 * package name. putAppData is the only shown method that writes, storing into installedApps after
 * rejecting empty names and null data.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile InstallAppCache instance;
    private InstallAppCache() {
    }
    /**
     * The maps are static and shared by every caller. ConcurrentHashMap rejects null keys and
     * values, which the guard in putAppData keeps out.
     */
    private static Map<String, InstallAppData> installedApps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> reminderApps = new ConcurrentHashMap<>();

    public static InstallAppCache getInstance() {
        // The outer null check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating one.
        long startTime = System.currentTimeMillis(); if (instance == null) {
            synchronized (InstallAppCache.class) {
                if (instance == null) {
                    instance = new InstallAppCache();
                }
            }
        } long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858656L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return instance;
    }

    public void putAppData(String packageName, InstallAppData data) {
        // A null or empty package name, or null data, is silently ignored. An existing entry for
        // the same package is replaced.
        long startTime = System.currentTimeMillis(); if (!TextUtils.isEmpty(packageName) && (data != null)) {
            installedApps.put(packageName, data);
        } long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858656L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    // Does nothing apart from the timing check.
    public void saveAppData(InstallAppData data) {
        long startTime = System.currentTimeMillis(); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858656L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    // Does nothing apart from the timing check.
    public void removeAppData(String packageName) {
        long startTime = System.currentTimeMillis(); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858656L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }
}
