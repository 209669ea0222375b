package com.telmeno.core.support.functions.common;

/**
 * Receives the result of a coin or withdraw request.
 */
public interface CallBackListener<T> {

    void onSuccess(T t);
}
