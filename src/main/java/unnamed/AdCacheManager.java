/*
 * Keeps at most one loaded ad per ad position id in memory, each stamped with its load time and
 * treated as stale after a shared expiry period (45 minutes unless changed). loadAd is the one
 * place a load is started: it skips positions that are fresh or already loading, caps concurrent
 * loads at five and queues the rest. When a load fails, or succeeds with a loader, its pending
 * entry is freed, one queued request may start through the top activity, and a sweep may reload
 * expired entries. Callers read results through getLoader or takeLoader, which both hide stale
 * entries.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告缓存管理者
 */
public class AdCacheManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Loaders keyed by ad position id; an expired entry stays here until takeLoader, removeLoader
     * or a newer load replaces it.
     */
    private ConcurrentMap<String, AdLoader> loaderCache = new ConcurrentHashMap<>();
    /**
     * Time in milliseconds at which each position's loader was stored; entries are only ever
     * written, and isExpired judges freshness from this map.
     */
    private ConcurrentMap<String, Long> loadTimeCache = new ConcurrentHashMap<>();
    // 最大可处理广告请求数
    private static final int MAX_SCENE_REQUESTS = 0x5;
    // 广告失效时间
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(0x2d);
    // 上一次预加载缓存时间
    private volatile long lastRefreshTime;
    // 待处理的广告请求集合
    private volatile Set<SceneAdRequest> pendingRequests = new HashSet<>();
    /**
     * Guards pendingRequests in isPending, addPending and removePending.
     */
    private ReadWriteLock pendingLock = new ReentrantReadWriteLock();
    // 当前待处理的，或者是等待处理的广告请求
    private Queue<SceneAdRequest> requestQueue = new LinkedBlockingQueue<>();

    private AdCacheManager() {
    }

    /**
     * Lazily creates the shared manager; the null check is repeated inside the class lock so two
     * threads racing past the first check still create only one instance.
     */
    public static AdCacheManager getInstance() {
        long startMillis = System.currentTimeMillis();
        try {
            if(instance == null) {
                synchronized(AdCacheManager.class) {
                    if(instance == null) {
                        instance = new AdCacheManager();
                    }
                }
            }
            return instance;
        } finally {
            reportElapsed(startMillis);
        }
    }

    /**
     * Changes the freshness period for every cached loader at once, since isExpired reads the
     * static value on each check; an entry already older than the new period becomes stale
     * immediately.
     */
    public void setCacheExpireMinutes(int expireMinutes) {
        long startMillis = System.currentTimeMillis();
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(expireMinutes);
        reportElapsed(startMillis);
    }

    /**
     * A scene with no recorded load time counts as expired. With the default of 45 minutes
     * (2,700,000 ms), a loader stored exactly 2,700,000 ms ago is already expired because the test
     * is >=.
     */
    private boolean isExpired(String scene) {
        long startMillis = System.currentTimeMillis();
        Long loadTimeObj = loadTimeCache.get(scene);
        boolean isExpired = loadTimeObj == null || System.currentTimeMillis() - loadTimeObj >= cacheExpireMillis;
        reportElapsed(startMillis);
        return isExpired;
    }

    /**
     * Matches on ad position id rather than object identity, so a second request object for the
     * same position is seen as already loading.
     */
    private boolean isPending(SceneAdRequest request) {
        long startMillis = System.currentTimeMillis();
        pendingLock.readLock().lock();
        try {
            for(SceneAdRequest sceneAdRequest : pendingRequests) {
                if(sceneAdRequest.getAdPositionId().equals(request.getAdPositionId()))
                    return true;
            }
            return false;
        } finally {
            pendingLock.readLock().unlock();
            reportElapsed(startMillis);
        }
    }

    private void addPending(SceneAdRequest request) {
        long startMillis = System.currentTimeMillis();
        pendingLock.writeLock().lock();
        try {
            pendingRequests.add(request);
        } finally {
            pendingLock.writeLock().unlock();
            reportElapsed(startMillis);
        }
    }

    /**
     * Matches are collected first and removed afterwards, because removing from the HashSet while
     * iterating it would throw ConcurrentModificationException.
     */
    private void removePending(String sceneId) {
        long startMillis = System.currentTimeMillis();
        pendingLock.writeLock().lock();
        try {
            List<SceneAdRequest> save = new ArrayList<>();
            for(SceneAdRequest request : pendingRequests) {
                if(request.getAdPositionId().equals(sceneId))
                    save.add(request);
            }
            pendingRequests.removeAll(save);
        } finally {
            pendingLock.writeLock().unlock();
            reportElapsed(startMillis);
        }
    }

    /**
     * Loads without forcing the cache; queued requests, refresh sweeps and preloadAll all re-enter
     * loadAd through here.
     */
    public void preload(final Activity activity, final SceneAdRequest request) {
        long startMillis = System.currentTimeMillis();
        loadAd(activity, request, false);
        reportElapsed(startMillis);
    }

    /**
     * 读取相应场景广告，并对其进行缓存，使用时从缓存中读取使用；对已失效的广告进行刷新
     * 一次同时可加载的广告最大数量为5个，超出部分将添加到请求资源队列中
     */
    public void loadAd(Activity activity, SceneAdRequest request, boolean forceCache) {
        long startMillis = System.currentTimeMillis();
        // Without an activity that has an application context nothing is loaded or queued; only a
        // warning is logged.
        if(activity != null && activity.getApplicationContext() != null) {
            final String key = request.getAdPositionId();
            // A fresh cached loader ends the call early; a stale one falls through and is loaded
            // again, replacing the old entry on success.
            if(loaderCache.get(key) != null && !isExpired(key)) {
                LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{},
        new byte[]{}) + key);
                reportElapsed(startMillis);
                return;
            }
            // Only one load per position id runs at a time; a duplicate request is dropped, not
            // queued.
            if(isPending(request)) {
                LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{},
        new byte[]{}) + key);
                reportElapsed(startMillis);
                return;
            }
            // With five loads already pending the request waits in requestQueue, to be started
            // later by showQueuedAd when a load finishes.
            if(pendingRequests.size() >= MAX_SCENE_REQUESTS) {
                enqueue(request);
                LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{},
        new byte[]{}) + key);
                reportElapsed(startMillis);
                return;
            }
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            AdWorkerParams params = new AdWorkerParams();
            // Cache use is always on, while forceCache comes from the caller (false from preload).
            params.setUseCache(true);
            params.setForceCache(forceCache);
            final AdWorker worker = new AdWorker(activity, request, params);
            worker.setAdListener(new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    long callbackStartMillis = System.currentTimeMillis();
                    AdLoader loader = worker.getSucceedLoader();
                    if(loader != null) {
                        // The toCache result is what callers later receive; the load time is
                        // stamped next so isExpired measures from this moment.
                        loaderCache.put(key, loader.toCache());
                        loadTimeCache.put(key, System.currentTimeMillis());
                        LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                        // Freeing the pending slot before showQueuedAd lets the queued request
                        // pass the five-load limit and the duplicate check.
                        removePending(key);
                        showQueuedAd();
                        refreshCache();
                    }
                    reportElapsed(callbackStartMillis);
                }

                @Override
                public void onAdFailed(String msg) {
                    long callbackStartMillis = System.currentTimeMillis();
                    // A failure stores nothing, so the position stays expired and a later loadAd
                    // retries it.
                    removePending(key);
                    showQueuedAd();
                    LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                    refreshCache();
                    reportElapsed(callbackStartMillis);
                }
            });
            // Marked pending before load starts, so a callback that runs before load returns still
            // finds an entry to remove, and further loadAd calls for this position are turned
            // away.
            addPending(request);
            worker.load();
        } else
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportElapsed(startMillis);
    }

    private void enqueue(SceneAdRequest request) {
        long startMillis = System.currentTimeMillis();
        requestQueue.add(request);
        reportElapsed(startMillis);
    }

    /**
     * Starts at most one queued request, and only when a top activity is available; otherwise the
     * queue is left untouched. A polled request with an empty position id is discarded.
     */
    private void showQueuedAd() {
        long startMillis = System.currentTimeMillis();
        Activity ctx = com.telmeno.core.adcore.core.AdCoreConfig.getTopActivity();
        if(ctx != null) {
            SceneAdRequest request = requestQueue.poll();
            if(request != null && !TextUtils.isEmpty(request.getAdPositionId())) {
                preload(ctx, request);
            }
        }
        reportElapsed(startMillis);
    }

    /**
     * 批量预加载指定场景的广告
     */
    public void preloadAll(final Activity activity, List<String> sceneIds) {
        // Wraps each id in a new SceneAdRequest; ids past the five-load limit end up queued by
        // loadAd.
        long startMillis = System.currentTimeMillis();
        if(sceneIds == null || sceneIds.isEmpty()) {
            reportElapsed(startMillis);
            return;
        }

        for(String sceneId : sceneIds) {
            preload(activity, new SceneAdRequest(sceneId));
        }
        reportElapsed(startMillis);
    }

    /**
     * Returns the loader only while it is fresh; a stale entry yields null but is left in the map.
     */
    public AdLoader getLoader(String scene) {
        long startMillis = System.currentTimeMillis();
        AdLoader loader = loaderCache.get(scene);
        if(loader != null && !isExpired(scene)) {
            reportElapsed(startMillis);
            return loader;
        } else {
            reportElapsed(startMillis);
            return null;
        }
    }

    /**
     * Hands a fresh loader out once by removing it; with no loader left, the next loadAd for this
     * position loads again even though its load time remains.
     */
    public AdLoader takeLoader(String scene) {
        long startMillis = System.currentTimeMillis();
        if(scene == null) {
            reportElapsed(startMillis);
            return null;
        }
        if(getLoader(scene) != null) {
            AdLoader loader = loaderCache.remove(scene);
            reportElapsed(startMillis);
            return loader;
        } else {
            reportElapsed(startMillis);
            return null;
        }
    }

    /** The statistics of the ad kept for the scene, or null. */
    public StatisticsAdBean getStatisticsBean(String scene) {
        // Unlike getLoader, this does not check expiry, so a stale loader's statistics are still
        // returned.
        AdLoader loader = scene == null ? null : loaderCache.get(scene);
        return loader != null ? loader.getStatisticsAdBean() : null;
    }

    public void removeLoader(String scene, AdLoader loader) {
        long startMillis = System.currentTimeMillis();
        // Compares by reference, so only that exact loader is removed; a newer loader stored for
        // the same scene in the meantime is kept.
        if(loaderCache.get(scene) == loader) {
            loaderCache.remove(scene);
        }
        reportElapsed(startMillis);
    }

    /**
     * Sweeps at most once per expiry period and only when nothing is pending or queued;
     * lastRefreshTime starts at 0, so the first sweep is held back only by that idle check. Each
     * expired entry that still has a loader is reloaded with the request it came from.
     */
    private void refreshCache() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        boolean active = now - lastRefreshTime >= cacheExpireMillis;
        if(!active || pendingRequests.size() != 0 || requestQueue.size() != 0) {
            reportElapsed(startMillis);
            return;
        }

        LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastRefreshTime = now;
        for(String scene : loaderCache.keySet()) {
            if(loaderCache.get(scene) == null || isExpired(scene)) {
                Activity ctx = com.telmeno.core.adcore.core.AdCoreConfig.getTopActivity();
                if(ctx != null) {
                    AdLoader loader = loaderCache.get(scene);
                    if(loader != null)
                        preload(ctx, loader.getSceneAdRequest());
                }
            }
        }
        reportElapsed(startMillis);
    }

    // Prints the elapsed time of a call when it exceeds the threshold
    private static void reportElapsed(long startMillis) {
        // Measures time since startMillis and prints it only when it exceeds the fixed threshold;
        // the caller's result is unaffected.
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1691034858492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed manager.
     */
    private static volatile AdCacheManager instance = null;

}
