/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; an interstitial shows as a plain full-screen View over the activity:
 * onAdShow and onVideoPlayStart, then onVideoPlayEnd when its video ends; a click on the page is onAdClicked; its
 * button skips while the video plays (onSkippedAd) and afterwards closes the page (onAdClosed, onPageDismiss).
 */
package com.kwad.sdk.api;

import android.app.Activity;

import adsdk.AdPage;

import java.util.HashMap;
import java.util.Map;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        new AdPage() {
            @Override
            protected void onShown() {
                listener.onAdShow();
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
                listener.onSkippedAd();
            }

            @Override
            protected void onClose() {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        }.showOver(activity, AdPage.VIDEO_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
