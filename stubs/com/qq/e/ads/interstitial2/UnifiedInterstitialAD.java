// Stand-in for the GDT (Tencent ads) SDK's UnifiedInterstitialAD (com.qq.e.ads.interstitial2), which Maven Central
// doesn't serve (an ad service is not rebuilt). A load answers onADReceive, onRenderSuccess (and onVideoCached for
// the full-screen video) on the main thread. show() puts one plain ad over the activity; showFullScreenAD() plays one
// plain video there (media listener: onVideoStart, onVideoComplete at its end). On screen: onADOpened, onADExposure;
// a click: onADClicked; "close": onADClosed. No network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import adsdk.AdViews;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        AdViews.MAIN.post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        AdViews.MAIN.post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void show(Activity activity) {
        AdViews.showFullScreen(activity, this::opened, listener::onADClicked, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        AdViews.playVideo(activity, new AdViews.Video(() -> {
            opened();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }, listener::onADClicked, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        }, null, listener::onADClosed));
    }

    private void opened() {
        listener.onADOpened();
        listener.onADExposure();
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption option) {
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
    }
}
