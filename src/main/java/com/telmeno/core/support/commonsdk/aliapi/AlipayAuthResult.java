/*
 * Parses the authV2 result map once, in the constructor, into four fields. Each getter returns
 * null for any key the result lacks.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of the Alipay SDK's AuthTask.authV2: resultStatus, result and memo, where
 * result is "key=value&key=value..." holding result_code, auth_code and user_id.
 */
public class AlipayAuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    /**
     * rawResult must not be null.
     */
    public AlipayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // With no result text, only resultStatus is set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first '=', so a value that holds '=' is kept whole; parts without '='
            // are skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Strips one pair of surrounding quotes, so "\"abc\"" becomes "abc". A lone quote
            // fails the length check and stays.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            // A key seen twice keeps its last value; other keys are ignored.
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
