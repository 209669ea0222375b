/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; a full-screen video shows as a plain full-screen View over the
 * activity: onVideoPlayStart, then onVideoPlayEnd when it ends; a click on the page is onAdClicked; its button skips
 * while the video plays (onSkippedVideo) and afterwards closes the page (onPageDismiss).
 */
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public Map<String, Object> getMediaExtraInfo() {
        return KsAdPage.mediaExtraInfo();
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
        new KsAdPage() {
            @Override
            void onShown() {
                listener.onVideoPlayStart();
            }

            @Override
            void onClick() {
                listener.onAdClicked();
            }

            @Override
            void onPlayEnd() {
                listener.onVideoPlayEnd();
            }

            @Override
            void onSkip(long playedMs) {
                listener.onSkippedVideo();
            }

            @Override
            void onClose() {
                listener.onPageDismiss();
            }
        }.showOver(activity, KsAdPage.VIDEO_MS);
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
