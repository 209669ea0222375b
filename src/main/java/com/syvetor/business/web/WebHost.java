/*
 * The operations a web container (page, dialog or view) exposes to the page: loading indicators,
 * refresh, title-bar buttons, lifecycle switches, statistics and the ad overlay.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载网页的容器（页面、弹窗、控件），页面通过 BaseWebInterface 控制它。
 */
public interface WebHost {

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void reload();

    void close();

    void setActionButtons(String buttons);

    void pullToRefresh();

    void onRefreshComplete();

    void updateCoveredActionBar(JSONObject params);

    void enablePullToRefresh(boolean enabled);

    String getWebviewTitle();

    void updateTipStatus(int status);

    Activity getActivity();

    void enableOnResumeOnPause(boolean enabled);

    void enableReloadWhenLogin(boolean enabled);

    void enableOnBackPressed(boolean enabled);

    String getPathId();

    String getPushArriveId();

    void enableUploadAdSdkStatistic(boolean enabled);

    /**
     * The overlay on which FeedAdContainerView places banners above the web content.
     */
    FeedAdContainerView getFeedAdContainer();

    int[] getWebViewLocationOnScreen();
}
