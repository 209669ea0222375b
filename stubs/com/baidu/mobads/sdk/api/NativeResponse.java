/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; a native ad is plain data the app renders itself. Once the
 * container registered for it is on screen: onADExposed; a click on a registered view is onAdClick.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {
    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason, HashMap<String, Object> params);

    /** The ad's layout style; 37 is a video. */
    int getStyleType();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void recordImpression(View view);

    String getBaiduLogoUrl();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getVideoUrl();

    /** The video's length in seconds; 0 without a video. */
    int getDuration();

    List<String> getMultiPicUrls();

    /** 1: the ad opens a page, 2: a download. */
    int getAdActionType();

    String getBrandName();

    interface AdInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onADExposed();

        void onADStatusChanged();

        void onADExposureFailed(int reason);
    }
}
