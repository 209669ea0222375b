/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; a reward video shows as a plain full-screen View over the activity:
 * onVideoPlayStart; when the video ends onVideoPlayEnd then onRewardVerify; a click on the page is onAdClicked; its
 * button skips while the video plays (onVideoSkipToEnd) and afterwards closes the page (onPageDismiss).
 */
package com.kwad.sdk.api;

import android.app.Activity;

import adsdk.AdPage;

import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        new AdPage() {
            @Override
            protected void onShown() {
                listener.onVideoPlayStart();
            }

            @Override
            protected void onClick() {
                listener.onAdClicked();
            }

            @Override
            protected void onPlayEnd() {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            }

            @Override
            protected void onSkip(long playedMs) {
                listener.onVideoSkipToEnd(playedMs);
            }

            @Override
            protected void onClose() {
                listener.onPageDismiss();
            }
        }.showOver(activity, AdPage.VIDEO_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
