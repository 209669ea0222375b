/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; a splash ad is a plain View. Once on screen: onAdShowStart, then
 * onAdShowEnd after its countdown; a click on it is onAdClicked; its button skips (onSkippedAd).
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adsdk.AdPage;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        AdPage page = new AdPage() {
            @Override
            protected void onShown() {
                listener.onAdShowStart();
            }

            @Override
            protected void onClick() {
                listener.onAdClicked();
            }

            @Override
            protected void onPlayEnd() {
                listener.onAdShowEnd();
            }

            @Override
            protected void onSkip(long playedMs) {
                listener.onSkippedAd();
            }
        };
        return page.viewShownWhenAttached(context, true, AdPage.SPLASH_MS);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
