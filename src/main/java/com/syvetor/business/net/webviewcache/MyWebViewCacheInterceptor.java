/*
 * Serves WebView resource loads from local files or from an OkHttp disk cache. A URL is handled
 * only when it parses as an http or https URL and its file extension passes the extension config.
 * A file in the dynamic cache directory at the URL's path is returned first; otherwise OkHttp
 * fetches the resource, and on a network IOException it repeats the call from cache only. Every
 * unhandled case returns null, which leaves the load to WebView. The constructor turns the
 * Builder's settings into one OkHttpClient that every call shares.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * WebView 资源缓存拦截: 可缓存扩展名的静态资源经 OkHttp 磁盘缓存加载 (FORCE 时不再向服务器确认),
 * 动态缓存目录里按 URL 路径放好的文件直接返回; 网络不通时用已缓存的内容
 */
public class MyWebViewCacheInterceptor {
    private static final String TAG = "WebViewCache";
    /**
     * This is one year in seconds: 365 × 24 × 3600 = 31,536,000.
     */
    private static final long FORCE_MAX_AGE_SECONDS = 365L * 24 * 3600;

    private final File dynamicCachePath;
    private final CacheType cacheType;
    private final CacheExtensionConfig cacheExtensionConfig;
    private final boolean debug;
    private final OkHttpClient httpClient;

    private MyWebViewCacheInterceptor(Builder builder) {
        dynamicCachePath = builder.dynamicCachePath;
        cacheType = builder.cacheType;
        cacheExtensionConfig = builder.cacheExtensionConfig;
        debug = builder.debug;
        httpClient = new OkHttpClient.Builder()
                .cache(new Cache(builder.cachePath, builder.cacheSize))
                .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return !response.isSuccessful() ? response : response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "max-age=" + FORCE_MAX_AGE_SECONDS)
                            .build();
                })
                .build();
    }

    /**
     * Only GET is handled. For any other method WebView gets null and sends the request itself.
     */
    WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return interceptRequest(request.getUrl().toString(), request.getRequestHeaders());
    }

    WebResourceResponse interceptRequest(String url) {
        return interceptRequest(url, null);
    }

    private WebResourceResponse interceptRequest(String url, Map<String, String> headers) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // HttpUrl.parse returns null for schemes other than http and https, such as data: or
        // file:, so those URLs go to WebView.
        if (httpUrl == null || !cacheExtensionConfig.canCache(extension)) {
            return null;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());

        File dynamicFile = new File(dynamicCachePath, httpUrl.encodedPath());
        if (dynamicFile.isFile()) {
            try {
                log("from dynamic cache: ", url);
                return new WebResourceResponse(mimeType, null, new FileInputStream(dynamicFile));
            } catch (IOException e) {
                log("dynamic cache unreadable: ", url);
            }
        }

        Request.Builder requestBuilder = new Request.Builder().url(httpUrl);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                requestBuilder.header(header.getKey(), header.getValue());
            }
        }
        // Outside FORCE mode, max-age=0 makes OkHttp revalidate its cached copy with the server on
        // every load. In FORCE mode, the stored one-year max-age lets the copy be served with no
        // request.
        if (cacheType != CacheType.FORCE) {
            requestBuilder.cacheControl(new CacheControl.Builder().maxAge(0, TimeUnit.SECONDS).build());
        }
        try {
            Response response;
            try {
                response = httpClient.newCall(requestBuilder.build()).execute();
            } catch (IOException offline) {
                // On an IOException such as no connection, the call is retried from cache only.
                // With nothing cached, OkHttp answers 504 without using the network, and the
                // success check below turns that into null.
                response = httpClient.newCall(requestBuilder.cacheControl(CacheControl.FORCE_CACHE).build()).execute();
            }
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            log(response.cacheResponse() != null ? "from cache: " : "from server: ", url);

            ResponseBody body = response.body();
            // A Content-Type header overrides the guessed type. For example, "text/html;
            // charset=utf-8" gives mime type text/html and encoding UTF-8.
            MediaType contentType = body.contentType();
            String encoding = null;
            if (contentType != null) {
                mimeType = contentType.type() + "/" + contentType.subtype();
                encoding = contentType.charset() != null ? contentType.charset().name() : null;
            }
            Map<String, String> responseHeaders = new HashMap<>();
            for (String name : response.headers().names()) {
                responseHeaders.put(name, response.header(name));
            }
            // WebResourceResponse rejects an empty reason phrase, and OkHttp leaves it empty for
            // HTTP/2 replies, so "OK" is used in that case.
            String reason = TextUtils.isEmpty(response.message()) ? "OK" : response.message();
            return new WebResourceResponse(mimeType, encoding, response.code(), reason, responseHeaders, body.byteStream());
        } catch (IOException e) {
            log("load failed: ", url);
            return null;
        }
    }

    private void log(String what, String url) {
        if (debug) {
            Log.d(TAG, what + url);
        }
    }

    /**
     * Defaults: both directories sit under the app's cache dir, the disk cache holds 100 MiB
     * (104,857,600 bytes), the connect and read timeouts are 20 seconds each, the mode is FORCE,
     * and the extension config is the default one.
     */
    public static class Builder {
        private File cachePath;
        private File dynamicCachePath;
        private long cacheSize = 100 * 1024 * 1024L;
        private long connectTimeoutSecond = 20L;
        private long readTimeoutSecond = 20L;
        private CacheType cacheType = CacheType.FORCE;
        private CacheExtensionConfig cacheExtensionConfig = new CacheExtensionConfig();
        private boolean debug;

        public Builder(Context context) {
            cachePath = new File(context.getCacheDir(), "web_cache");
            dynamicCachePath = new File(context.getCacheDir(), "web_dynamic_cache");
        }

        public Builder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setDynamicCachePath(File dynamicCachePath) {
            this.dynamicCachePath = dynamicCachePath;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setConnectTimeoutSecond(long connectTimeoutSecond) {
            this.connectTimeoutSecond = connectTimeoutSecond;
            return this;
        }

        public Builder setReadTimeoutSecond(long readTimeoutSecond) {
            this.readTimeoutSecond = readTimeoutSecond;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setCacheExtensionConfig(CacheExtensionConfig cacheExtensionConfig) {
            this.cacheExtensionConfig = cacheExtensionConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
