// Stand-in for the GDT (Tencent ads) SDK's RewardVideoAD (com.qq.e.ads.rewardvideo), which Maven Central doesn't
// serve (an ad service is not rebuilt). loadAD answers onADLoad, onVideoCached on the main thread; showAD plays one
// plain video in the SDK's activity (see PortraitADActivity) and calls, in the SDK's order, onADShow, onADExpose;
// onADClick on a click; onReward, onVideoComplete at the video's end; onADClose. No network.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.PortraitADActivity;

import adsdk.AdViews;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        AdViews.MAIN.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        shown = true;
        PortraitADActivity.play(context, new AdViews.Video(() -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
        }, null, listener::onADClose));
    }

    public boolean hasShown() {
        return shown;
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
