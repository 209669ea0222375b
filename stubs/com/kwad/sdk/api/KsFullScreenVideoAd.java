/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; a full-screen video shows as a plain full-screen View over the
 * activity: onVideoPlayStart, then onVideoPlayEnd when it ends; a click on the page is onAdClicked; its button skips
 * while the video plays (onSkippedVideo) and afterwards closes the page (onPageDismiss).
 */
package com.kwad.sdk.api;

import android.app.Activity;

import adsdk.AdPage;

import java.util.HashMap;
import java.util.Map;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** The ad's price in cents; a plain ad has none. */
    public int getECPM() {
        return 0;
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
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
            }

            @Override
            protected void onSkip(long playedMs) {
                listener.onSkippedVideo();
            }

            @Override
            protected void onClose() {
                listener.onPageDismiss();
            }
        }.showOver(activity, AdPage.VIDEO_MS);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
