package com.telmeno.core.base.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a request's result to its callback on the main thread.
 */
public class CallbackDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void dispatchSuccess(RequestCallback<T> callback, T response) {
        MAIN.post(() -> callback.onSuccess(response));
    }

    public static void dispatchFailure(RequestCallback<?> callback, String errorMessage) {
        MAIN.post(() -> callback.onFailure(errorMessage));
    }
}
