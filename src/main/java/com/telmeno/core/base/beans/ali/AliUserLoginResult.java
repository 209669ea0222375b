/*
 * A plain mutable holder of the two fields an Alipay authorization returns; both stay null until
 * their setters are called.
 */
package com.telmeno.core.base.beans.ali;

/**
 * The Alipay account that an Alipay authorization answered.
 */
public class AliUserLoginResult {
    private String userId;
    private String authCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
