// Stand-in for the GDT (Tencent ads) SDK's SplashAD (com.qq.e.ads.splash), which Maven Central doesn't serve (an ad
// service is not rebuilt). fetchAdOnly answers onADLoaded on the main thread; showAd adds one plain splash view to
// the container, which on screen calls onADPresent, onADExposure and onADTick each second of its count-down; a
// click calls onADClicked; "skip" or the count-down's end calls onADDismissed. No network.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adsdk.AdViews;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private static final long COUNT_DOWN_MS = 5000;
    private static final long TICK_MS = 1000;
    private static final long VALID_MS = 30 * 60 * 1000L;

    private final SplashADListener listener;
    private final View splashView;
    private long remaining = COUNT_DOWN_MS;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        splashView = AdViews.adView(context, () -> {
            listener.onADPresent();
            listener.onADExposure();
            tick();
        }, listener::onADClicked, this::dismiss, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        listener.onADTick(remaining);
        if (remaining <= 0) {
            dismiss();
        } else {
            remaining -= TICK_MS;
            AdViews.MAIN.postDelayed(this::tick, TICK_MS);
        }
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }

    public void fetchAdOnly() {
        AdViews.MAIN.post(() -> listener.onADLoaded(System.currentTimeMillis() + VALID_MS));
    }

    public void showAd(ViewGroup container) {
        container.addView(splashView);
    }

    /** The ad's price in cents when it was bid for, else -1 (the stand-in's ads are not bid for). */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
