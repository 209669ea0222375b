/*
 * Holds three lazily created Volley request queues for the process, each backed by an OkHttp
 * client with a Stetho network interceptor. The getters are synchronized, so concurrent first
 * calls create one queue, and later calls return that instance and ignore their context. Two
 * queues get an explicit thread count from createRequestQueue, which starts each queue before
 * returning it.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Cache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.DebugFlags;
import unnamed.OkHttpStack;

/**
 * 全局Request队列管理
 */

public class RequestQueues {
    private static RequestQueue plainQueue;
    private static RequestQueue lightQueue;
    private static RequestQueue ioQueue;

    private RequestQueues() {
    }

    /**
     * Built with Volley.newRequestQueue, so thread count and cache use Volley's defaults, and only
     * the context from the first call is used.
     */
    public static synchronized RequestQueue getPlainQueue(Context context) {
        if (plainQueue == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder().
                    addNetworkInterceptor(new StethoInterceptor()).
                    build();
            plainQueue = Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
        }
        return plainQueue;
    }

    public synchronized static RequestQueue getIoQueue(Context context) {
        // Pool size is at least 6: four cores give max(6, 3) = 6, and eight cores give 7.
        int processors = Runtime.getRuntime().availableProcessors();
        if (ioQueue == null) {
            ioQueue = createRequestQueue(context, Math.max(6, processors - 1));
        }
        return ioQueue;
    }

    public static synchronized RequestQueue getLightQueue() {
        // Pool size is at most 4: eight cores give min(4, 7) = 4, and two cores give 1.
        int processors = Runtime.getRuntime().availableProcessors();
        if (lightQueue == null) {
            lightQueue = createRequestQueue(AppContextHolder.getApplication(),
                    Math.min(4, processors - 1));
        }
        return lightQueue;
    }

    /**
     * Every call builds and starts a new queue with its own dispatcher threads; the getters above
     * keep the result so this runs once per queue.
     */
    public static RequestQueue createRequestQueue(Context context, int poolSize) {
        // 创建缓存目录到应用的cache下面
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 设置okHttpClient
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());
        DebugFlags.isEnabled();
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Network network = new BasicNetwork(new OkHttpStack(okHttpClient));
        // Both queues built here use the same directory under getCacheDir(), because the directory
        // name is decoded from the same input.
        Cache diskCache = new DiskBasedCache(cacheDir);
        // Responses are delivered through AsyncTask.SERIAL_EXECUTOR, one at a time in order, on a
        // background thread rather than the main thread.
        ResponseDelivery delivery = new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR);
        RequestQueue queue = new RequestQueue(diskCache, network, poolSize, delivery);
        // The queue dispatches no requests until start() is called.
        queue.start();
        return queue;
    }
}
