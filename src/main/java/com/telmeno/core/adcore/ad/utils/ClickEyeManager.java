package com.telmeno.core.adcore.ad.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The splash ad's "click eye": after the splash, its view shrinks into a small window in a corner of the screen.
 */
public class ClickEyeManager {

    /** The shrinking's progress, then its end (the SDK may show its own small window then). */
    public interface ClickEyeCallback {
        void onProgress(int progress);

        void onReady();
    }

    private static final ClickEyeManager INSTANCE = new ClickEyeManager();
    private static final float EYE_SCALE = 0.3f;

    private View eyeView;
    private boolean ready;

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isShowing() {
        return eyeView != null && eyeView.getParent() != null;
    }

    /** Moves the splash ad's view into a small window at the bottom right of the screen (the decor view). */
    public void show(Object splashAd, View view, View decorView) {
        if (!(decorView instanceof ViewGroup)) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup root = (ViewGroup) decorView;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (root.getWidth() * EYE_SCALE),
                (int) (root.getHeight() * EYE_SCALE), Gravity.BOTTOM | Gravity.END);
        root.addView(view, lp);
        eyeView = view;
    }

    /** Shrinks the view inside its container, then tells the callback. */
    public void show(View view, ViewGroup container, ClickEyeCallback callback) {
        eyeView = view;
        view.setPivotX(container.getWidth());
        view.setPivotY(container.getHeight());
        view.animate().scaleX(EYE_SCALE).scaleY(EYE_SCALE)
                .setUpdateListener(animation -> callback.onProgress((int) (animation.getAnimatedFraction() * 100)))
                .withEndAction(callback::onReady)
                .start();
    }

    public void dismiss() {
        if (eyeView != null && eyeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) eyeView.getParent()).removeView(eyeView);
        }
        eyeView = null;
        ready = false;
    }
}
