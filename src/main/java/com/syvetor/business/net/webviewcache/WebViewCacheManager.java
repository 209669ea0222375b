/*
 * A lazily created singleton holds at most one interceptor. Each intercept call returns null until
 * init has built one.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * WebView 缓存拦截的全局入口: Application 里 init 一次, WebViewClient 的 shouldInterceptRequest 调 intercept
 */
public class WebViewCacheManager {
    private static volatile WebViewCacheManager instance;
    /**
     * The field is volatile so that an interceptor set by init is seen on the thread where WebView
     * asks for resources. A later init call replaces it.
     */
    private volatile MyWebViewCacheInterceptor interceptor;

    private WebViewCacheManager() {
    }

    public static WebViewCacheManager getInstance() {
        if (instance == null) {
            synchronized (WebViewCacheManager.class) {
                if (instance == null) {
                    instance = new WebViewCacheManager();
                }
            }
        }
        return instance;
    }

    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    /**
     * @return 缓存或网络的响应; 未 init 或不缓存的请求返回 null, 由 WebView 自己加载
     */
    public WebResourceResponse intercept(WebResourceRequest request) {
        // The field is read once into a local, so the null check and the call use the same
        // interceptor even if init runs in between.
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(request);
    }

    public WebResourceResponse intercept(String url) {
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(url);
    }
}
