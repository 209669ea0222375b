/*
 * Gives other modules one interface to the main module. It covers network requests whose JSON
 * replies come back through Volley listeners, refresh and sync calls, dialogs and views, and
 * checks on the activity stack.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.ActionEvent;
import unnamed.NoNetworkCallback;
import unnamed.StatusCallback;

/**
 * The main module's service, obtained through ARouter (RouterServiceManager.getMainService()).
 */
public interface IMainService extends IProvider {

    View createDebugView(Context context);

    void requestInfo(ActionEvent actionEvent);

    /**
     * The method declares a checked Exception, so callers must catch it in addition to supplying
     * the error listener.
     */
    void sendRequest(ActionEvent event, Response.Listener<JSONObject> response,
            Response.ErrorListener errorListener) throws Exception;

    void sendAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> response,
            Response.ErrorListener errorListener) throws Exception;

    void fetchData(Response.Listener<JSONObject> response,
            Response.ErrorListener errorListener) throws Exception;

    void refreshStatus();

    /**
     * Unlike refreshStatus, this method takes a callback to receive its outcome.
     */
    void refreshStatusWithCallback(StatusCallback callback);

    void syncState();

    void showNoNetwork(Context context, NoNetworkCallback callback);

    /**
     * This request takes a full URL instead of an ActionEvent. The reply still arrives through the
     * JSON listener or the error listener.
     */
    void sendRequestByUrl(String url, Response.Listener<JSONObject> response,
            Response.ErrorListener errorListener) throws Exception;

    void fetchByType(int type);

    void postPasswordDialog(Activity activity);

    boolean isMainActivityInStack();

    boolean isTopActivityMain();
}
