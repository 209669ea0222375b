/*
 * Configures and manages DWebView instances through static helpers. setupWebView applies a fixed
 * set of WebSettings, registers the view in a shared list of weak references and hooks analytics
 * tracking. setBlockNetworkImage later walks that list to toggle image loading on each still-live
 * registered view, and both list methods lock on the class and prune references whose views were
 * collected. The other helpers route URLs to external apps, post JSON, evaluate scripts and tear
 * views down, and keep no state.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceInfo;

import wendu.dsbridge.DWebView;

/**
 * WebView 辅助工具类
 */
public class WebViewHelper {

    /**
     * Weak references let registered views be garbage collected; the list is created lazily on
     * first registration and is only touched under the class lock.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    // ✅ 配置 DWebView
    public static void setupWebView(final Context context, DWebView webView, final boolean setupWebContentsDebug) {
        if (webView == null) return;

        // The debugging flag is a static WebView setting, so it applies to every web view in the
        // process, not only this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(setupWebContentsDebug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        // With null settings the method returns here, so the view is neither registered nor
        // tracked.
        if (webSettings == null) return;

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);

        // getDir creates the private directory if it does not exist and returns it; its path
        // becomes the web database location.
        String dbPath = context
                .getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                .getPath();
        webSettings.setDatabasePath(dbPath);
        webSettings.setGeolocationEnabled(true);

        // Registering here lets later setBlockNetworkImage calls reach this view.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Has an effect only below API 17; see removeJavascriptInterfaces.
        removeJavascriptInterfaces(webView);

        SensorsAnalytics.enableWebViewTracking(webView);
        // The user agent is read after the settings above are applied and passed to
        // DeviceInfo.setChannel.
        DeviceInfo.setChannel(webSettings.getUserAgentString());

        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    // ✅ 注册 DWebView
    public static void registerWebView(DWebView webView) {
        if (webView == null) return;

        // Same class lock as setBlockNetworkImage, so registration and the image toggle never walk
        // the list at once.
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            // Cleared references are gathered and removed after the loop, because removing inside
            // a for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> tempList = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViews) {
                if (ref == null) {
                    tempList.add(ref);
                } else {
                    DWebView webViewRef = ref.get();
                    if (webViewRef == null) {
                        tempList.add(ref);
                    } else if (webViewRef == webView) {
                        // Views are matched by identity; an early return on a duplicate also skips
                        // the pruning below for this call.
                        return; // 已经注册
                    }
                }
            }

            webViews.removeAll(tempList);
            webViews.add(new WeakReference<>(webView));
        }
    }

    // ✅ 设置网络图片开关
    public static void setBlockNetworkImage(boolean blockNetworkImage) {
        synchronized (WebViewHelper.class) {
            // With nothing registered the call does nothing, and the value is not stored for views
            // registered later.
            if (webViews == null) return;

            ArrayList<WeakReference<DWebView>> tempList = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViews) {
                if (ref == null) {
                    tempList.add(ref);
                } else {
                    DWebView webView = ref.get();
                    if (webView == null) {
                        tempList.add(ref);
                    } else {
                        WebSettings settings = webView.getSettings();
                        if (settings != null) {
                            settings.setBlockNetworkImage(blockNetworkImage);
                        }
                    }
                }
            }
            webViews.removeAll(tempList);
        }
    }

    // ✅ 低版本系统下移除 JavaScript 接口
    public static void removeJavascriptInterfaces(WebView webView) {
        // JELLY_BEAN_MR1 is API 17, so removal runs only on older systems.
        if (webView == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ✅ 处理外部链接
    public static boolean handleOutsideUrl(Context context, String url) {
        // Returning false tells the caller to keep loading the URL in the web view; true means it
        // was handled or ignored here.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        if (shouldIgnoreUrl(url)) {
            return true;
        }

        // Any failure to start the activity, such as no app handling the URI, is swallowed and the
        // method still returns true.
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
        return true;
    }

    // 为 null 或以指定前缀开头的链接不交给外部打开
    private static boolean shouldIgnoreUrl(String url) {
        // A null URL counts as ignored, so it is never sent to an external app.
        if (url == null) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ✅ POST JSON 到 URL
    public static void postJsonToUrl(WebView webView, String url, JSONObject paramsObject) {
        JSONObject post = new JSONObject();
        try {
            // The body wraps the parameters with two fields set to 0; if a put fails, the partly
            // built object is still posted.
            post.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            post.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            post.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same UTF-8 bytes go to the web view and to the tracking helper, so both see an
        // identical body.
        byte[] postData = post.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    // ✅ 销毁 WebView
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // The view is detached from its parent before destroy so the layout no longer holds
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parentGroup = (ViewGroup) webView.getParent();
                if (parentGroup != null) {
                    parentGroup.removeView(webView);
                }
            }
            // Child views are removed first, then destroy releases the web view's internal
            // resources.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    // ✅ 调用 JavaScript
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            // Null, empty or whitespace-only scripts are skipped; exceptions are printed and not
            // rethrown.
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ✅ 内部使用特殊关键字检测
    public static boolean containsSpecialKeyword(String url) {
        // A null URL yields false; otherwise true if either decoded keyword appears anywhere in
        // it.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
