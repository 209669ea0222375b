package com.cyvevo.dfcy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConstants2;

/**
 * Where WeChat hands back the result of a payment (the WeChat SDK calls <applicationId>.wxapi.WXPayEntryActivity):
 * the result goes to the payment's callback and out as a PayEvent. Shows nothing and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants2.wxAppId, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Pair<Integer, String> result = WxPayHelper.getResult(baseResp);
        WxPayCallback callback = WxPayManager.getInstance().getCallback();
        WxPayManager.getInstance().setCallback(null);
        if (callback != null) {
            callback.onResult(result);
        }
        WxPayHelper.postResult(result.first, result.second);
    }
}
