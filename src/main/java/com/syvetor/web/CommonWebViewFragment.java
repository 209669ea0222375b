/*
 * Builds its whole view from one inflated QuanWebView and loads the page from the fragment
 * arguments. It ties the web view to the fragment's lifecycle: resume and pause follow onResume
 * and onPause, and onDestroyView unregisters from EventBus and destroys the view. The page's
 * request to reload after login arrives through a listener and is kept in reloadWhenLogin.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syvetor.business.push.PushRouter;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.business.view.QuanWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 嵌在页面里的网页（如首页的一个标签）：QuanWebView 自己作容器；参数与 CommonDialogWebViewActivity 相同。
 * 页面要求时登录状态变化后重新加载；收到推送路由时重新加载以显示推送的内容。
 */
public class CommonWebViewFragment extends Fragment {

    private QuanWebView quanWebView;
    private boolean reloadWhenLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quanWebView = (QuanWebView) inflater.inflate(R.layout.business_quan_webview, container, false);
        // Passes null as the WebHost, so this fragment provides no host callbacks.
        quanWebView.setWebInterface(null);
        quanWebView.setLoginReloadListener(loginReload -> reloadWhenLogin = loginReload);
        // Missing arguments count as an empty Bundle, so the URL is null and both flags take their
        // true defaults.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String url = args.getString(CommonDialogWebViewActivity.KEY_URL);
        boolean withHead = args.getBoolean(CommonDialogWebViewActivity.KEY_WITH_HEAD, true);
        if (args.getBoolean(CommonDialogWebViewActivity.KEY_USE_POST, true)) {
            quanWebView.loadPageWithParams(url, args.getString(CommonDialogWebViewActivity.KEY_DATA), withHead);
        } else {
            quanWebView.loadPage(url, withHead);
        }
        // Registered in onCreateView and unregistered in onDestroyView, so events arrive only
        // while the view exists; a view recreated from the back stack registers again.
        EventBus.getDefault().register(this);
        return quanWebView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountRouter event) {
        if (reloadWhenLogin) {
            quanWebView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushRoute(PushRouter event) {
        // Every push event reloads, with no check of its content or of reloadWhenLogin.
        quanWebView.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        quanWebView.resumeWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        quanWebView.pauseWebView();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before destroy, so no event can call reload on a destroyed view.
        EventBus.getDefault().unregister(this);
        quanWebView.destroy();
        super.onDestroyView();
    }
}
