package com.telmeno.core.base.beans.wx;

/**
 * The answer of a WeChat authorization: result code 0 = authorized.
 */
public class WxLoginResult {
    private int resultCode;
    private String code;

    public WxLoginResult(int resultCode, String code) {
        this.resultCode = resultCode;
        this.code = code;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** The authorization code WeChat answered, null when not authorized. */
    public String getCode() {
        return code;
    }
}
