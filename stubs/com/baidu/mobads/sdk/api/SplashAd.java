/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; load() answers on the main looper with onADLoaded, onAdCacheSuccess.
 * show(container) puts a plain View in the container: on screen onAdPresent; a click on it is onAdClick; after its
 * countdown, or when its button (skip) is pressed, onAdDismissed.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adsdk.AdPage;

import java.util.HashMap;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final RequestParameters requestParameters;
    private final SplashInteractionListener listener;
    private String appSid;
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters requestParameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.requestParameters = requestParameters;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        AdPage.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        AdPage page = new AdPage() {
            @Override
            protected void onShown() {
                listener.onAdPresent();
            }

            @Override
            protected void onClick() {
                listener.onAdClick();
            }

            @Override
            protected void onPlayEnd() {
                listener.onAdDismissed();
            }

            @Override
            protected void onSkip(long playedMs) {
                listener.onAdDismissed();
            }
        };
        view = page.viewShownWhenAttached(container.getContext(), true, AdPage.SPLASH_MS);
        container.addView(view);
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

    /** Takes the splash's view off the screen. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
