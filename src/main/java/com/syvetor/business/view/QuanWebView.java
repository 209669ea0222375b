/*
 * Hosts a pull-to-refresh web page inside a layout that switches between loading, error and
 * content views, and serves as the host for the page's JavaScript bridge. After inflation,
 * initViews finds the child views and attaches the web view's chrome client, page client, refresh,
 * download and scroll listeners; initState then creates a main-thread handler and the timeout
 * task. loadContent resets the visible views, re-arms a 30-second timeout and either posts a JSON
 * body through WebViewHelper or calls loadUrl, optionally with a header map. The clients and the
 * timeout task share the flags pageError, pageLoaded and timedOut to decide which view shows when
 * progress reaches 100 or a page finishes. loadContent does nothing until setWebInterface has
 * installed a bridge, and destroy releases the views, the bridge and the handler.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressWebChromeClient;
import com.syvetor.business.web.WebHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.ConfigManager;
import unnamed.DebugFlags;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.ViewVisibilityUtils;

public class QuanWebView extends RelativeLayout implements WebHost, ProgressWebChromeClient.FileChooserCallback {

    protected final String tag = getClass().getSimpleName();

    /**
     * Delay before timeoutTask fires after each loadContent call: 30 * 1000 = 30000 ms.
     */
    protected final long timeoutMillis = 30 * 1000;

    protected CommonPullToRefreshWebView refreshView;

    /**
     * Refreshable child of refreshView; it is replaced by a new BaseWebView when the render
     * process goes away without a crash.
     */
    protected BaseWebView webView;

    protected CommonErrorView errorView;

    protected FeedAdContainerView feedAdContainer;

    protected View loadingView;
    protected View loadingGameView;

    private LoadListener loadListener;
    private RefreshListener refreshListener;

    private ResumePauseListener resumeListener;
    private LoginReloadListener loginReloadListener;
    private ScrollListener scrollListener;

    protected BaseWebInterface webInterface;

    protected boolean debugMode = DebugFlags.isDebug();

    /**
     * Set by onReceivedError, by a lost connection during progress, or by the timeout;
     * onPageFinished reads it to choose between the error view and the content, then clears it.
     */
    protected boolean pageError = false;

    /**
     * Set only by timeoutTask; the next progress of 100 clears it and returns before any callbacks
     * are removed.
     */
    protected boolean timedOut = false;

    /**
     * Set after a successful onPageFinished. While it is true, loadContent skips the reset to the
     * loading page, so reloading a shown page keeps its content visible; following a link clears
     * it.
     */
    protected boolean pageLoaded = false;

    /**
     * When true, showLoadingPage does nothing; hideLoadingPage is unaffected.
     */
    private boolean loadingDisabled;

    /**
     * JSON object text whose keys loadContent merges into the request body; only
     * loadPageWithParams sets it, so a later loadPage call reuses the previous value.
     */
    private String params;

    /**
     * When true, loadContent adds device info from NetRequestParams to both the JSON body and the
     * header map.
     */
    protected boolean addCommonParams = true;

    private ViewGroup container;

    protected String url;
    /**
     * Chooses, in loadContent, between posting JSON through WebViewHelper (true) and a plain
     * loadUrl (false).
     */
    private boolean useJsBridge = true;

    protected Handler handler;
    /**
     * Created once in initTimeoutTask; it is removed when progress reaches 100 and re-posted by
     * every loadContent call.
     */
    protected Runnable timeoutTask;

    /**
     * Receives the file chooser requests that the chrome client passes to this view's
     * FileChooserCallback methods.
     */
    private ProgressWebChromeClient.FileChooserCallback fileChooserListener;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingDisabled(boolean disabled) {
        loadingDisabled = disabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initState();
    }

    private void initState() {
        initHandler();
        initTimeoutTask();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The layout must contain these ids; errorView is used without a null check. Pull-to-refresh
     * starts disabled until the page calls enablePullToRefresh(true).
     */
    protected void initViews() {
        errorView = findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);
        errorView.setRetryListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the full load again, including the loading page and a fresh timeout.
                loadContent();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingView = findViewById(R.id.page_loading);
        loadingGameView = findViewById(R.id.page_loading_game);
        refreshView = findViewById(R.id.share_order_webView);
        enablePullToRefresh(false);
        initWebView();
    }

    /**
     * Keeps an existing webView when set, which lets the render-process recovery attach these
     * clients to the view it just created; otherwise takes refreshView's child.
     */
    protected void initWebView() {
        if (null == webView) {
            webView = refreshView.getRefreshableView();
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugMode);

        webView.setWebChromeClient(new ProgressWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100, notifies the load listener, ends the refresh animation and cancels the
                // pending timeout. If the timeout has already fired, only its flag is cleared.
                if (newProgress >= 100) {
                    if (null != loadListener) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    if (null != handler && null != timeoutTask) {
                        handler.removeCallbacks(timeoutTask);
                    }
                } else {
                    // While loading, a lost connection marks the page as failed, so onPageFinished
                    // shows the error view.
                    boolean networkAvailable = DeviceInfoUtils.isNetworkConnected(getContext());
                    if (!networkAvailable) {
                        pageError = true;
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that WebViewHelper claims are handled outside this view. Other links load
                // here with both flags reset, so the new page starts as neither loaded nor failed.
                // Returning true in both branches stops WebView from loading the link itself.
                if (WebViewHelper.handleOutsideUrl(getContext(), url)) {
                    return true;
                } else {
                    pageLoaded = false;
                    pageError = false;
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overloads ask the shared cache manager; a null response lets WebView fetch
                // the resource normally.
                return WebViewCacheManager.getInstance().intercept(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().intercept(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugMode) {
                    ConfigManager.getLogger(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error aborts the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On success the content is shown. On failure the error view is shown and
                // pageError is reset, so the next load starts clean.
                if (!pageError) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    pageError = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (DebugFlags.isDebug()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        ToastUtils2.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }

                    if (!detail.didCrash()) {
                        if (webView != null) {
                            webView = null;
                        }

                        webView = new BaseWebView(getContext());

                        refreshView.setRefreshContent(webView);

                        //重置 WebView 前的必要状态
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        loadContent();

                        //返回 true 避免 APP 挂掉
                        return true;
                    } else {
                        return false;
                    }
                }
                return super.onRenderProcessGone(view, detail);
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads through WebView directly rather than loadContent, so the loading page
                // and the timeout are left untouched.
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                // The file name is the text at a fixed offset past a marker in the content
                // disposition; without a header or marker, null is passed.
                String fileName = null;
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int index = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (index >= 0) {
                        fileName = contentDisposition.substring(index + 9);
                    }
                }

                try {
                    // The download is handed to the bridge with the derived name and the URL.
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {
                }
            }
        });
        webView.setScrollListener(new BaseWebView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Only the new vertical offset t is passed on.
                if (scrollListener != null) {
                    scrollListener.onScrolled(t);
                }
            }
        });
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    public void clearWebInterface() {
        // Installs a bridge whose host is this view; it does not remove the bridge.
        setWebInterface((WebHost) null);
    }

    /**
     * Does nothing before webView exists. Each call builds a new BaseWebInterface, with this view
     * as host when host is null, and registers it on the web view.
     */
    public void setWebInterface(WebHost host) {
        if (null == webView) {
            return;
        }

        if (host == null) {
            webInterface = new BaseWebInterface(getContext(), webView, QuanWebView.this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, host);
        }
        webView.setJavascriptInterface(webInterface);
    }

    /**
     * On timeout, marks the page as timed out and failed, stops the refresh animation and shows
     * the error view. Because pageError stays true, a later onPageFinished for the same load also
     * lands on the error view.
     */
    protected void initTimeoutTask() {
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                pageError = true;
                if (null != refreshView) {
                    refreshView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Stores the target and the extra JSON, selects the bridge post mode, then loads.
     */
    public void loadPageWithParams(String url, String paramsJson, boolean addCommonParams) {
        this.url = url;
        useJsBridge = true;
        this.addCommonParams = addCommonParams;
        this.params = paramsJson;
        loadContent();
    }

    /**
     * Selects plain loadUrl mode; params is not cleared, so JSON from an earlier
     * loadPageWithParams is still merged.
     */
    public void loadPage(String url, boolean addCommonParams) {
        useJsBridge = false;
        this.url = url;
        this.addCommonParams = addCommonParams;
        loadContent();
    }

    /**
     * Returns early without a web view or bridge. Example: with addCommonParams false and params
     * null, the body is {} and the header map is empty; in plain mode the serialised body is then
     * compared with a fixed string to choose loadUrl with or without headers.
     */
    protected void loadContent() {
        if (null == webView) {
            return;
        }

        if (null == webInterface) {
            return;
        }

        // Only a page that has not loaded successfully is reset to the loading state.
        if (!pageLoaded) {
            pageError = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }

        // Removing before posting keeps a single pending timeout, measured from the latest call.
        onRefreshComplete();
        if (null != handler && null != timeoutTask) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }

        try {
            JSONObject paramsJson = new JSONObject();
            HashMap<String, String> header = new HashMap<>();
            if (addCommonParams) {
                paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildDefaultDeviceInfo(getContext().getApplicationContext()));
                header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildDefaultDeviceInfo(getContext()).toString());
            }
            //检查参数
            if (null != params && !TextUtils.isEmpty(params)) {
                // Keys from the caller's JSON overwrite device info under the same key, because
                // put replaces existing values.
                JSONObject paramsObj = new JSONObject(params);
                Iterator<String> keys = paramsObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    paramsJson.put(key, paramsObj.get(key));
                }
            }

            // The JSON body is sent only in bridge mode; in plain mode only the header map
            // travels, and the body decides which loadUrl overload runs.
            if (useJsBridge) {
                WebViewHelper.postJsonToUrl(webView, url, paramsJson);
            } else {
                String jsonString = paramsJson.toString();
                if (TextUtils.isEmpty(jsonString) || jsonString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, header);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, header);
                }
            }
        } catch (Exception e) {
        }

    }

    /// region WebInterface Callback

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    /**
     * Falls back to {0, 0} once destroy has cleared refreshView.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[]{0, 0};
        if (refreshView == null) return location;
        return refreshView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    /**
     * The page calls this through the bridge; it is a no-op after destroy.
     */
    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (null != refreshView) {
            refreshView.setEnableRefresh(enabled);
        }
    }

    /**
     * Forwarded to the login reload listener; without one, nothing happens.
     */
    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        if (null != loginReloadListener) {
            loginReloadListener.onLoginReloadChanged(enabled);
        }
    }

    /**
     * Forwarded to the resume/pause listener; without one, nothing happens.
     */
    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        if (null != resumeListener) {
            resumeListener.onResumePauseChanged(enabled);
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enabled) {

    }

    /**
     * Starts the refresh layout's own refresh animation.
     */
    @Override
    public void pullToRefresh() {
        if (null != refreshView) {
            refreshView.autoRefresh();
        }
    }

    /**
     * After this, loadContent returns at its first check because webView is null. The load and
     * file chooser listeners are cleared here; the other listeners keep their references.
     */
    public void destroy() {
        if (null != refreshView) {
            refreshView.onRefreshComplete();
            refreshView.clearAnimation();
            refreshView = null;
        }

        if (null != webView) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }

        if (null != webInterface) {
            webInterface.destory();
            webInterface = null;
        }

        if (null != loadingView) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (errorView != null) {
            errorView.setRetryListener(null);
            errorView = null;
        }

        setLoadListener(null);
        setFileChooserListener(null);
        if (null != handler) {
            handler = null;
        }
        timeoutTask = null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {

    }

    @Override
    public void close() {

    }

    @Override
    public void updateTipStatus(int status) {

    }


    /**
     * Also called by the bridge host interface and at the start of each loadContent to stop any
     * running refresh animation.
     */
    @Override
    public void onRefreshComplete() {
        if (null != refreshView) {
            refreshView.onRefreshComplete();
        }
    }

    protected void showRefreshView() {
        ViewVisibilityUtils.show(refreshView);
    }

    protected void hideRefreshView() {
        ViewVisibilityUtils.hide(refreshView);
    }

    /**
     * Respects loadingDisabled.
     */
    @Override
    public void showLoadingPage() {
        if (loadingDisabled) return;
        ViewVisibilityUtils.show(loadingView);
    }

    /**
     * Hides both loading views, so the game variant is cleared too.
     */
    @Override
    public void hideLoadingPage() {
        ViewVisibilityUtils.hide(loadingGameView);
        ViewVisibilityUtils.hide(loadingView);
    }

    protected void showErrorView() {
        ViewVisibilityUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibilityUtils.hide(errorView);
    }

    protected void showWebView() {
        ViewVisibilityUtils.show(webView);
    }

    protected void hideWebView() {
        ViewVisibilityUtils.hide(webView);
    }

    /**
     * Runs the full loadContent, unlike reloadWebView, which only calls WebView.reload without the
     * loading page or timeout.
     */
    @Override
    public void reload() {
        loadContent();
    }

    protected JSONObject getExtraJson() {

        return null;
    }

    /**
     * False when the web view is gone or has no history.
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Passes the request to the registered listener; without one, it is dropped.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        if (null != fileChooserListener) {
            fileChooserListener.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    /**
     * Same forwarding for the multi-file chooser.
     */
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadFile) {
        if (null != fileChooserListener) {
            fileChooserListener.showFileChooserCallBack(uploadFile);
        }
    }

    public void setFileChooserListener(ProgressWebChromeClient.FileChooserCallback callback) {
        fileChooserListener = callback;
    }

    public void setResumeListener(ResumePauseListener listener) {
        resumeListener = listener;
    }

    public void setLoginReloadListener(LoginReloadListener listener) {
        loginReloadListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Called after a pull-to-refresh has started a WebView reload.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Called each time progress reaches 100, including after a timeout.
     */
    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Receives the flag the page sets through enableOnResumeOnPause.
     */
    public interface ResumePauseListener {
        void onResumePauseChanged(boolean resumeReload);
    }

    /**
     * Receives the flag the page sets through enableReloadWhenLogin.
     */
    public interface LoginReloadListener {
        void onLoginReloadChanged(boolean loginReload);
    }

    /**
     * Receives the vertical scroll offset from the web view.
     */
    public interface ScrollListener {
        void onScrolled(int t);
    }

    /**
     * Forwards the host's lifecycle to WebView; it is a no-op after destroy.
     */
    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }
}
