/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; the SDK's one native ad: plain data, no images, no video.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import adsdk.AdPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private boolean impressionRecorded;

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    /** Tells the ad network the ad won its bid; the stand-in has no network to tell. */
    public void biddingSuccess(String price) {
    }

    @Override
    /** Tells the ad network the ad lost its bid; the stand-in has no network to tell. */
    public void biddingFail(String reason, HashMap<String, Object> params) {
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        View shown = container != null ? container : clickViews.get(0);
        if (shown.isAttachedToWindow()) {
            AdPage.post(listener::onADExposed);
        } else {
            shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onADExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    @Override
    public void recordImpression(View view) {
        impressionRecorded = true;
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getBrandName() {
        return "";
    }

    /** Fetches the video before it is shown; the plain ad has none. */
    public void preloadVideoMaterial() {
    }
}
