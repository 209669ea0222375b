// Stand-in for the Pangle (CSJ) ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk), which Maven Central
// doesn't serve: a plain full-screen video (see AdViews.playVideo) that calls the interaction listener in the SDK's
// order: onAdShow; onAdVideoBarClick on a click; onVideoComplete at the video's end (or onSkippedVideo on "skip");
// onAdClose. No network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adsdk.AdViews;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdViews.playVideo(activity, new AdViews.Video(() -> listener.onAdShow(), () -> listener.onAdVideoBarClick(),
                () -> listener.onVideoComplete(), () -> listener.onSkippedVideo(), () -> listener.onAdClose()));
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        showFullScreenVideoAd(activity);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
