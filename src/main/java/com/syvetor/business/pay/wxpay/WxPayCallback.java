package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * Receives the result of a WeChat payment: the result code (see PayEvent) and its description.
 */
public interface WxPayCallback {
  void onResult(Pair<Integer, String> result);
}
