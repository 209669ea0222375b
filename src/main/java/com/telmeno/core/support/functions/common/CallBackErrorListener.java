package com.telmeno.core.support.functions.common;

/**
 * Receives the failure of a coin or withdraw request.
 */
public interface CallBackErrorListener {

    void onError(CommonResp commonResp);
}
