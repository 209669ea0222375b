package com.telmeno.core.base.net;

/**
 * The answer of one of the core's requests: the parsed response, or the error's message.
 */
public interface NetCallback<T> {
    void onSuccess(T response);

    void onFail(String message);
}
