/*
 * Adapts a single DownloadCallback to the DownloadCallbackFactory contract: every callback this
 * factory creates is a thin wrapper that passes progress, start, error and completion straight to
 * the delegate given at construction.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.DownloadCallbackFactory;
import unnamed.UpdateTask;

public class ForwardingDownloadFactory extends DownloadCallbackFactory {

    private DownloadCallback delegate;

    /**
     * Instantiates a new Forwarding download factory.
     * @param delegate the delegate
     */
    public ForwardingDownloadFactory(DownloadCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public DownloadCallback createCallback(UpdateTask task, Activity activity) {
        // A fresh wrapper is returned on each call, but all of them share the one delegate, so
        // several tasks report into the same callback.
        return new Delegating();
    }

    private class Delegating implements DownloadCallback {

        @Override
        public void onProgress(long finishedSize, long totalSize) {
            delegate.onProgress(finishedSize, totalSize);
        }

        @Override
        public void onStart() {
            delegate.onStart();
        }

        @Override
        public void onError(Throwable throwable) {
            delegate.onError(throwable);
        }

        @Override
        public void onComplete(File srcFile) {
            delegate.onComplete(srcFile);
        }
    }

}
