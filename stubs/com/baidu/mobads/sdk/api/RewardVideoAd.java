/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; load() answers on the main looper with onAdLoaded,
 * onVideoDownloadSuccess. show() puts a plain full-screen View over the activity the ad was made with: onAdShow; when
 * the video ends playCompletion then onRewardVerify(true); a click on it is onAdClick; its button skips while the video
 * plays (onAdSkip) and afterwards closes the page (onAdClose).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adsdk.AdPage;

import java.util.HashMap;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private String appSid;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;
    private RequestParameters requestParameters;
    private float progress;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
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
                listener.onRewardVerify(true);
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

    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdShow();

        void onAdClick();

        void onAdFailed(String reason);

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onAdLoaded();

        void onRewardVerify(boolean rewardVerify);
    }
}
