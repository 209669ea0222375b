/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; load() answers on the main looper with onADLoaded,
 * onVideoDownloadSuccess, onAdCacheSuccess. show(activity) puts a plain View over the activity: onADExposed; a click
 * on it is onAdClick; its button closes it (onAdClose).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adsdk.AdPage;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private String appSid;
    private ExpressInterstitialListener listener;
    private RequestParameters requestParameters;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        AdPage.post(() -> {
            ready = true;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        new AdPage() {
            @Override
            protected void onShown() {
                listener.onADExposed();
            }

            @Override
            protected void onClick() {
                listener.onAdClick();
            }

            @Override
            protected void onClose() {
                listener.onAdClose();
            }
        }.showOver(activity, 0);
    }

    /** The ad's price as the SDK reports it (cents); a plain ad has none. */
    public String getECPMLevel() {
        return "";
    }

    /** Tells the ad network the ad lost its bid; the stand-in has no network to tell. */
    public void biddingFail(String reason, HashMap<String, Object> params) {
    }
}
