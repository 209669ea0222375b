/*
 * A pull-to-refresh layout whose content is a BaseWebView. The web view is created in the
 * constructor and can be replaced later; onRefreshComplete passes straight to finishRefresh.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;

/**
 * 可下拉刷新的网页：内容是一个 BaseWebView。
 */
public class CommonPullToRefreshWebView extends VipgiftRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    /** 换掉内容里的网页（如渲染进程退出后重建） */
    public void setRefreshContent(BaseWebView view) {
        // The old web view is removed first, so the layout never holds two web views.
        if (webView != null) {
            removeView(webView);
        }
        webView = view;
        // Index 0 keeps the web view as the first child, which is the child contentView picks for
        // the scroll-to-top check before a pull starts.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[]{0, 0};
        webView.getLocationOnScreen(location);
        return location;
    }
}
