/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; an express ad is a plain View the SDK renders. render() answers on
 * the main looper with onAdRenderSuccess; once its View is on screen: onAdExposed; a click on it is onAdClick.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adsdk.AdPage;

import java.util.HashMap;

public class ExpressResponse {
    private final Context context;
    private ExpressInteractionListener listener;
    private Activity interactionActivity;
    private View view;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public String getECPMLevel() {
        return "";
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View adView = getExpressAdView();
        AdPage.post(() -> listener.onAdRenderSuccess(adView, 0, 0));
    }

    /** Tells the ad network the ad won its bid; the stand-in has no network to tell. */
    public void biddingSuccess(String price) {
    }

    /** Tells the ad network the ad lost its bid; the stand-in has no network to tell. */
    public void biddingFail(String reason, HashMap<String, Object> params) {
    }

    public boolean isAdAvailable() {
        return true;
    }

    /** The same View on every call. */
    public View getExpressAdView() {
        if (view == null) {
            view = new AdPage() {
                @Override
                protected void onShown() {
                    listener.onAdExposed();
                }

                @Override
                protected void onClick() {
                    listener.onAdClick();
                }
            }.viewShownWhenAttached(context, false, 0);
        }
        return view;
    }

    /** The ad's layout style; 41 is a self-sizing one. */
    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
        this.interactionActivity = activity;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }
}
