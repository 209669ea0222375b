package com.cyvevo.dfcy.wxapi;

import android.util.Pair;

import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Where WeChat hands back the result of a payment (the WeChat SDK calls <applicationId>.wxapi.WXPayEntryActivity):
 * the result goes to the payment's callback and out as a PayEvent. Shows nothing and closes at once.
 */
public class WXPayEntryActivity extends com.syvetor.business.wx.WXEntryActivity {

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
