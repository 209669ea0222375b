package com.telmeno.core.base.net;

/**
 * Result of one of the core's server requests, on the main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(T response);

    void onFailure(String errorMessage);
}
