// Stand-in for the Pangle (CSJ) ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk), which Maven Central
// doesn't serve: one plain express view. render() answers onRenderSuccess with the slot's express size; on screen it
// calls onAdShow, a click onAdClicked; its "close" closes an interstitial (onAdDismiss) or, in a container, is the
// dislike choice (DislikeInteractionCallback onShow, onSelected). No network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adsdk.AdViews;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    /** The interaction type reported with the callbacks: 3, the ad opens a landing page. */
    private static final int INTERACTION_TYPE = 3;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final AdSlot adSlot;
    private final View expressView;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog window;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        expressView = AdViews.adView(context, () -> listener.onAdShow(getExpressAdView(), INTERACTION_TYPE),
                () -> listener.onAdClicked(getExpressAdView(), INTERACTION_TYPE), null, this::close);
    }

    private void close() {
        if (window != null) {
            window.dismiss();
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, "", false);
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        AdViews.MAIN.post(() -> listener.onRenderSuccess(expressView, adSlot.getExpressViewAcceptedWidth(),
                adSlot.getExpressViewAcceptedHeight()));
    }

    public View getExpressAdView() {
        return expressView;
    }

    /** Shows the ad as an interstitial over the activity; closing it calls onAdDismiss. */
    public void showInteractionExpressAd(Activity activity) {
        window = AdViews.showFullScreen(activity, expressView, () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
        if (expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
    }
}
