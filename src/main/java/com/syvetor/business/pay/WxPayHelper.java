/*
 * Builds a WeChat pay request from an AppWXPayBean and sends it through the WeChat open SDK,
 * registering the caller's callback with WxPayManager so the later SDK response can reach it.
 * getResult turns an SDK BaseResp into a pair of result code and message, and postResult publishes
 * such a pair as a PayEvent on the default EventBus. The codes produced here are 0 for success, 1
 * for errCode -2, 2 for errCode -1 and 3 for every other failure.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {
  public static void pay(Activity activity, AppWXPayBean wxPayBean, WxPayCallback wxPayCallback) {

    IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, wxPayBean.appId, false);
    // Paying requires the installed WeChat to report at least the SDK's pay-support level; below
    // it the else branch reports failure.
    if (iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
      // The callback is registered before sendReq so the response handler can look it up once
      // WeChat replies.
      WxPayManager.getInstance().setCallback(wxPayCallback);
      PayReq request = new PayReq();
      request.appId = wxPayBean.appId;
      request.partnerId = wxPayBean.partnerId;
      request.prepayId = wxPayBean.prepayId;
      request.packageValue = wxPayBean.packageStr;
      request.nonceStr = wxPayBean.nonceStr;
      request.timeStamp = wxPayBean.timestamp;
      request.sign = wxPayBean.sign;
      boolean result = iwxapi.sendReq(request);
      // False from sendReq means the request never reached WeChat, so the callback gets code 3
      // right away and is cleared so it cannot be called twice.
      if (!result) {
        WxPayManager.getInstance().getCallback().onResult(
            Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
        WxPayManager.getInstance().setCallback(null);
      }
    } else {
      WxPayManager.getInstance().getCallback().onResult(
          Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
      WxPayManager.getInstance().setCallback(null);
      ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static Pair<Integer, String> getResult(BaseResp baseResp) {
    int resultCode = 2;
    String resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
    // A response for any other command type is reported as code 3 with the default message.
    if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
      return Pair.create(3, resultDesc);
    }

    // Example: errCode -2 gives code 1, errCode -1 keeps the initial code 2, and an unlisted value
    // such as -3 gives code 3.
    switch (baseResp.errCode) {
      case 0:
        resultCode = 0;
        resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        break;
      case -1:
        resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        break;
      case -2:
        resultDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        resultCode = 1;
        break;
      default:
        // Prefer the SDK's own error text when it gives one
        resultDesc = baseResp.errStr != null && !"".equals(baseResp.errStr) ? baseResp.errStr
            : StringDecoder.decode(new byte[]{}, new byte[]{});
        resultCode = 3;
        break;
    }
    return Pair.create(resultCode, resultDesc);
  }

  /**
   * The result reaches PayEvent subscribers on the default EventBus; no WxPayCallback is involved
   * on this path.
   */
  public static void postResult(int resultCode, String resultDesc) {
    PayEvent payEvent = new PayEvent();
    payEvent.resultCode = resultCode;
    payEvent.resultDesc = resultDesc;
    EventBus.getDefault().post(payEvent);
  }
}
