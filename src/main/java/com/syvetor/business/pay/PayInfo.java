/*
 * Copies three string values out of a key/value map into fields for trade number, amount and
 * channel, matching each entry's key against a decoded constant. Entries with any other key are
 * ignored, and a null map leaves all three fields null. toString joins the values between decoded
 * separator strings, in the order trade number, channel, amount.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class PayInfo {
  private String tradeNo;
  private String amount;
  private String channel;

  public PayInfo(Map<String, String> payInfoMap) {
    if (payInfoMap == null) {
      return;
    }

    // If a key would match more than one check, only the first branch runs, and a field with no
    // matching entry stays null; TextUtils.equals tolerates a null key without throwing.
    for (Map.Entry<String, String> entry : payInfoMap.entrySet()) {
      if (TextUtils.equals(entry.getKey(), 
          StringDecoder.decode(new byte[]{},
          new byte[]{}))) {
        tradeNo = entry.getValue();
      } else if (TextUtils.equals(entry.getKey(), 
          StringDecoder.decode(new byte[]{},
          new byte[]{}))) {
        amount = entry.getValue();
      } else if (TextUtils.equals(entry.getKey(), 
          StringDecoder.decode(new byte[]{},
          new byte[]{}))) {
        channel = entry.getValue();
      }
    }
  }

  @Override
  public String toString() {
    // A null field appears as the text "null" here, because that is how string concatenation
    // renders null.
    return StringDecoder.decode(new byte[]{}, new byte[]{}) + tradeNo + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + amount + StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  public String getTradeNo() {
    return tradeNo;
  }

  public String getChannel() {
    return channel;
  }

  public String getAmount() {
    return amount;
  }
}
