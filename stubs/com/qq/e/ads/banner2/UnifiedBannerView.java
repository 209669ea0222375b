// Stand-in for the GDT (Tencent ads) SDK's UnifiedBannerView (com.qq.e.ads.banner2), which Maven Central doesn't
// serve (an ad service is not rebuilt): the banner view, holding one plain ad view. loadAD answers onADReceive on the
// main thread; on screen it calls onADExposure, a click onADClicked, its "close" onADClosed. No network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import adsdk.AdViews;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        AdViews.MAIN.post(() -> {
            addView(AdViews.adView(getContext(), listener::onADExposure, listener::onADClicked, null,
                    listener::onADClosed));
            listener.onADReceive();
        });
    }

    /** Seconds between refreshes; 0: no refresh (the stand-in never refreshes). */
    public void setRefresh(int seconds) {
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

    public void destroy() {
        removeAllViews();
    }
}
