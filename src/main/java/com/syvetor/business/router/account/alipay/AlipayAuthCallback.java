/*
 * Receives how an Alipay authorization ended: success with its bean, failure with a message, or
 * cancel.
 */
package com.syvetor.business.router.account.alipay;

public interface AlipayAuthCallback {

    void onSuccess(AlipayAuthBean bean);

    void onFailure(String errorMessage);

    void onCancel();
}
