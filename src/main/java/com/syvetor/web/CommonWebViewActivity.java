/*
 * Hosts a QuanWebView under a title bar and serves as its WebHost, so calls from the page arrive
 * as the interface methods below and mostly pass straight to the view. initView wires the covered
 * bar, registers with EventBus and loads the page from the intent extras. onDestroy undoes the
 * registration and frees the button controller and the web view. The reloadWhenLogin flag is
 * shared between the page, which sets it, and the account event handler, which reads it. The
 * covered bar calls back into the three methods at the end.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebHost;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StatusBarUtils;

/**
 * 网页页面：标题栏下是 QuanWebView，页面可以设置标题栏按钮、换成覆盖式标题栏，并要求登录状态变化后重新加载。
 * 参数与 CommonDialogWebViewActivity 相同（地址、附加数据、是否 POST、是否带公共参数）。
 */
public class CommonWebViewActivity extends BaseTitleBarActivity implements WebHost, CommonCoveredActionBar.ActionBarCallback {

    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    /**
     * Created lazily on the first non-empty button list and reused afterwards; it stays null if
     * the page never sets buttons.
     */
    private ActionBarButtonController actionBarButtonController;
    /**
     * Stays false until the page enables it; only then does an AccountRouter event reload the
     * page.
     */
    private boolean reloadWhenLogin;

    @Override
    protected int layoutResID() {
        return R.layout.web_activity_common_webview;
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return new TitleBarOptions(null);
    }

    @Override
    protected void initView() {
        quanWebView = findViewById(R.id.web_quan_webview);
        coveredActionBar = findViewById(R.id.web_covered_action_bar);
        // No title is passed; the activity itself receives the bar's callbacks.
        coveredActionBar.setTitleAndListener(null, this);
        coveredActionBar.setBackClickListener(v -> finish());
        quanWebView.setScrollListener(coveredActionBar::onScroll);
        quanWebView.setWebInterface(this);
        // Registered here and unregistered in onDestroy; onAccountChanged receives events only
        // while this registration holds.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra(CommonDialogWebViewActivity.KEY_URL);
        // When KEY_USE_POST is missing, the page goes through loadPageWithParams with KEY_DATA,
        // which may be null. Only an explicit false uses loadPage, which takes no data.
        boolean withHead = intent.getBooleanExtra(CommonDialogWebViewActivity.KEY_WITH_HEAD, true);
        if (intent.getBooleanExtra(CommonDialogWebViewActivity.KEY_USE_POST, true)) {
            quanWebView.loadPageWithParams(url, intent.getStringExtra(CommonDialogWebViewActivity.KEY_DATA), withHead);
        } else {
            quanWebView.loadPage(url, withHead);
        }
    }

    /**
     * Delivered on the main thread, so reload touches the web view there; without the flag the
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountRouter event) {
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no account event can reach reload after the web view is destroyed
        // below.
        EventBus.getDefault().unregister(this);
        // The controller exists only if setActionButtons built it.
        if (actionBarButtonController != null) {
            actionBarButtonController.release();
        }
        quanWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first; the activity closes only when no
        // history is left.
        if (quanWebView.canGoBack()) {
            quanWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /// region WebHost

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void reload() {
        quanWebView.reload();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setActionButtons(String buttons) {
        // Nothing happens for null or empty text, or when the title bar has no menu container, and
        // in that case the controller is not created.
        if (TextUtils.isEmpty(buttons) || getTitleBarMenuContainer() == null) {
            return;
        }
        if (actionBarButtonController == null) {
            actionBarButtonController = new ActionBarButtonController(this);
        }
        // fastjson parses the text into an ActionBarButtonList; the cast expects QuanWebView's
        // inner view to be a BaseWebView.
        actionBarButtonController.populateButtons(JSON.parseObject(buttons, ActionBarButtonList.class),
                getTitleBarMenuContainer(), (BaseWebView) quanWebView.getWebView());
    }

    @Override
    public void pullToRefresh() {
        quanWebView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        quanWebView.onRefreshComplete();
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {
        coveredActionBar.applyConfig(params);
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        quanWebView.enablePullToRefresh(enabled);
    }

    @Override
    public String getWebviewTitle() {
        // Gives an empty string, not null, when the inner web view is absent.
        return quanWebView.getWebView() != null ? quanWebView.getWebView().getTitle() : "";
    }

    @Override
    public void updateTipStatus(int status) {
        quanWebView.updateTipStatus(status);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        quanWebView.enableOnResumeOnPause(enabled);
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        // Only stored here; onAccountChanged reads it on the next account event.
        reloadWhenLogin = enabled;
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        quanWebView.enableOnBackPressed(enabled);
    }

    @Override
    public String getPathId() {
        return quanWebView.getPathId();
    }

    @Override
    public String getPushArriveId() {
        return quanWebView.getPushArriveId();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enabled) {
        quanWebView.enableUploadAdSdkStatistic(enabled);
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    /// region CommonCoveredActionBar.ActionBarCallback

    @Override
    public void hideTitleBar(int visible) {
        // Both callbacks pass the value straight to setVisibility, so the value decides the
        // result, not which callback is used; for example, View.GONE hides the bar even through
        // showTitleBar. Without a title bar both calls do nothing.
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(visible);
        }
    }

    @Override
    public void showTitleBar(int visible) {
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(visible);
        }
    }

    @Override
    public void setStatusBarDarkMode(boolean darkMode) {
        // A true darkMode calls setLightStatusBar and a false one clears it, so the parameter name
        // and the helper names run opposite ways.
        if (darkMode) {
            StatusBarUtils.setLightStatusBar(this);
        } else {
            StatusBarUtils.clearLightStatusBar(this);
        }
    }
}
