package com.syvetor.business.pay;

/**
 * A WeChat Pay order as the app's server signs it: the fields of the WeChat SDK's PayReq.
 */
public class AppWXPayBean {
  public String appId;
  public String partnerId;
  public String prepayId;
  public String packageStr;
  public String nonceStr;
  public String timestamp;
  public String sign;
}
