package com.syvetor.business.pay.wxpay;

/**
 * Holds the callback of the WeChat payment under way until WeChat hands its result to the pay callback activity.
 */
public class WxPayManager {
  private static final WxPayManager INSTANCE = new WxPayManager();

  private WxPayCallback callback;

  public static WxPayManager getInstance() {
    return INSTANCE;
  }

  public WxPayCallback getCallback() {
    return callback;
  }

  public void setCallback(WxPayCallback callback) {
    this.callback = callback;
  }
}
