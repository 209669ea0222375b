// Stand-in for the Pangle (CSJ) ad SDK's CSJSplashAd (com.bytedance.sdk.openadsdk), which Maven Central doesn't
// serve: one plain splash view. Shown (on screen) it calls onSplashAdShow and counts down; a click calls
// onSplashAdClick; "skip" closes it with type 1, the end of the count-down with type 2. No network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adsdk.AdViews;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {
    private static final long COUNT_DOWN_MS = 5000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    private final View splashView;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context) {
        splashView = AdViews.adView(context, () -> {
            listener.onSplashAdShow(this);
            AdViews.MAIN.postDelayed(() -> close(2), COUNT_DOWN_MS);
        }, () -> listener.onSplashAdClick(this), () -> close(1), null);
    }

    private void close(int closeType) {
        if (!closed) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(splashView);
    }

    /** The stand-in's splash offers no small window after it closes, so the listener is never called. */
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void showSplashClickEyeView(ViewGroup container) {
        container.addView(splashView);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** 3: the ad opens a landing page (4 would be an app download). */
    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
