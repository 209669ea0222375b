/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; load() answers on the main looper with onAdLoaded,
 * onVideoDownloadSuccess. show() puts a plain full-screen View over the activity the ad was made with: onAdShow; when
 * the video ends playCompletion; a click on it is onAdClick; its button skips while the video plays (onAdSkip) and
 * afterwards closes the page (onAdClose).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adsdk.AdPage;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private String appSid;
    private RequestParameters requestParameters;
    private float progress;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        AdPage.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        new AdPage() {
            @Override
            protected void onShown() {
                listener.onAdShow();
            }

            @Override
            protected void onClick() {
                listener.onAdClick();
            }

            @Override
            protected void onPlayEnd() {
                progress = 1f;
                listener.playCompletion();
            }

            @Override
            protected void onSkip(long playedMs) {
                progress = (float) playedMs / AdPage.VIDEO_MS;
                listener.onAdSkip(progress);
            }

            @Override
            protected void onClose() {
                listener.onAdClose(progress);
            }
        }.showOver((Activity) context, AdPage.VIDEO_MS);
    }

    /** The ad's price as the SDK reports it (cents); a plain ad has none. */
    public String getECPMLevel() {
        return "";
    }

    /** Tells the ad network the ad won its bid; the stand-in has no network to tell. */
    public void biddingSuccess(String price) {
    }

    /** Tells the ad network the ad lost its bid; the stand-in has no network to tell. */
    public void biddingFail(String reason, HashMap<String, Object> params) {
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
