package com.telmeno.core.adcore.core;

/**
 * Receives the result of an asynchronous call of the core.
 */
public interface ResultCallback<T> {
    void onResult(T data);
}
