package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Destroys an SDK's ad view once it leaves the screen: when the view is detached from the window (the container
 * or its screen went away), the callback runs once.
 */
public final class AdContainerWatcher {

    private AdContainerWatcher() {
    }

    public static void watch(ViewGroup container, View adView, Runnable onGone) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (v.getParent() == null || v.getParent() == container) {
                    onGone.run();
                }
            }
        });
    }
}
