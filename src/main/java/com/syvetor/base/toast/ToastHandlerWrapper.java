package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;

/**
 * Wraps a Toast's own handler so that a window token that is gone (Android 7.1) does not crash the app.
 */
public class ToastHandlerWrapper extends Handler {

    private final Handler impl;

    public ToastHandlerWrapper(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
