/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which Maven Central doesn't serve. An ad service is not rebuilt:
 * there is no network; a native ad is plain data the app renders itself. Once the views
 * registered for it are on screen: onAdShow; a click on one of them is onAdClicked.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import adsdk.AdPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAd {

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public String getAppName() {
        return "Ad";
    }

    public String getAdDescription() {
        return "";
    }

    public String getAppIconUrl() {
        return null;
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public String getActionDescription() {
        return "";
    }

    /** 1: the ad opens a download, 2: a page. */
    public int getInteractionType() {
        return 2;
    }

    /** 1: a video, 2: one image, 3: several images. The stand-in's ad is its video view. */
    public int getMaterialType() {
        return 1;
    }

    public String getAdSource() {
        return "";
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return new View(context);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        View shown = container != null ? container : clickViews.get(0);
        if (shown.isAttachedToWindow()) {
            AdPage.post(() -> listener.onAdShow(this));
        } else {
            shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdShow(KsNativeAd.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
