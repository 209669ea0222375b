/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; a feed ad is a plain View. Once on screen: onAdShow; a click on it
 * is onAdClicked; its button is the dislike button (onDislikeClicked).
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adsdk.AdPage;

import java.util.HashMap;
import java.util.Map;

public class KsFeedAd {
    private AdInteractionListener listener;
    private boolean videoSoundEnable;
    private final AdPage page = new AdPage() {
        @Override
        protected void onShown() {
            listener.onAdShow();
        }

        @Override
        protected void onClick() {
            listener.onAdClicked();
        }

        @Override
        protected void onClose() {
            listener.onDislikeClicked();
        }
    };

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The same View on every call. */
    public View getFeedView(Context context) {
        return page.viewShownWhenAttached(context, true, 0);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
