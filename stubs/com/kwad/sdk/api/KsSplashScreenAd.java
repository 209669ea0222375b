/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; a splash ad is a plain View. Once on screen: onAdShowStart, then
 * onAdShowEnd after its countdown; a click on it is onAdClicked; its button skips (onSkippedAd).
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class KsSplashScreenAd {

    public Map<String, Object> getMediaExtraInfo() {
        return KsAdPage.mediaExtraInfo();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        KsAdPage page = new KsAdPage() {
            @Override
            void onShown() {
                listener.onAdShowStart();
            }

            @Override
            void onClick() {
                listener.onAdClicked();
            }

            @Override
            void onPlayEnd() {
                listener.onAdShowEnd();
            }

            @Override
            void onSkip(long playedMs) {
                listener.onSkippedAd();
            }
        };
        return page.viewShownWhenAttached(context, true, KsAdPage.SPLASH_MS);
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
