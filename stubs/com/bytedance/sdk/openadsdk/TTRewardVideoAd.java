// Stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk), which Maven Central doesn't
// serve: a plain full-screen video (see AdViews.playVideo) that calls the interaction listener in the SDK's order:
// onAdShow; onAdVideoBarClick on a click; at the video's end onVideoComplete, onRewardVerify, onRewardArrived
// (or onSkippedVideo on "skip"); onAdClose. No network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import adsdk.AdViews;

import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd {
    private static final long VALID_MS = 60 * 60 * 1000L;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MS;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdViews.playVideo(activity, new AdViews.Video(() -> listener.onAdShow(), () -> listener.onAdVideoBarClick(),
                () -> {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
                }, () -> listener.onSkippedVideo(), () -> listener.onAdClose()));
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
