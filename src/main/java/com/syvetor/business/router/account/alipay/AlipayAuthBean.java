package com.syvetor.business.router.account.alipay;

/**
 * The result of an Alipay authorization: the auth code and the Alipay user id, sent to the server to bind the account.
 */
public class AlipayAuthBean {

    public String aliOpenId;

    public String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
