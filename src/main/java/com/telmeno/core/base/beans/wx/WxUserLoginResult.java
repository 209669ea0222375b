package com.telmeno.core.base.beans.wx;

/**
 * The user's WeChat login as the server answers it.
 */
public class WxUserLoginResult {
    private String currentIp;
    private String currentCity;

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
