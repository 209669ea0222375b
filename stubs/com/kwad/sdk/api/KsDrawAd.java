/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; a draw (full-screen video feed) ad is a plain View. Once on screen:
 * onAdShow and onVideoPlayStart, then onVideoPlayEnd when its video ends; a click on it is onAdClicked.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adsdk.AdPage;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {
    private AdInteractionListener listener;
    private final AdPage page = new AdPage() {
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
    };

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The same View on every call. */
    public View getDrawView(Context context) {
        return page.viewShownWhenAttached(context, false, AdPage.VIDEO_MS);
    }

    public interface AdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onAdClicked();

        void onAdShow();
    }
}
