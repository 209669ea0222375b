package com.syvetor.business.pay;

/**
 * The result of a payment, posted on the EventBus: resultCode 0 paid, 1 cancelled, 2 failed, 3 not sent.
 */
public class PayEvent {
  public int resultCode;
  public String resultDesc;
}
