package com.telmeno.core.base.beans.wx;

/**
 * The user's WeChat login as the server answers it.
 */
public class WxUserLoginResult {
    private String currentIp;
    private String currentCity;
    private String userId;

    /** The user's id on the server; null before the server gave one. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
