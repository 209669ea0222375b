package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.syvetor.business.net.CommonServerError;

/**
 * A plain answer of the server: a code and a message.
 */
public class CommonResp {

    /** The code of a failure the server didn't describe (no answer, a broken answer). */
    public static final int CODE_NETWORK_ERROR = -1;

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The server's error code and message when it marked the answer as failed, else a network error. */
    public static CommonResp dealByVolleyError(VolleyError volleyError) {
        if (volleyError instanceof CommonServerError) {
            CommonServerError error = (CommonServerError) volleyError;
            return new CommonResp(error.getErrorCode(), error.getMessage());
        }
        return new CommonResp(CODE_NETWORK_ERROR, volleyError == null ? null : volleyError.getMessage());
    }
}
