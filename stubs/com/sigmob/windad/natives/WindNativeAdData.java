/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; a native ad is plain data the app renders itself (an image ad with
 * no image). Once the views bound to it are on screen: onAdExposed; a click on a bound view is onAdClicked.
 */
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import adsdk.AdPage;

import java.util.List;

public class WindNativeAdData {
    private NativeADMediaListener mediaListener;
    private boolean destroyed;

    /** 1: a video ad, 2 and 3: image ads. */
    public int getAdPatternType() {
        return 2;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getCTAText() {
        return "";
    }

    public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, View dislikeView,
                                       NativeADEventListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        View shown = container != null ? container : clickViews.get(0);
        if (shown.isAttachedToWindow()) {
            AdPage.post(listener::onAdExposed);
        } else {
            shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /** Shows the ad's images in the views; the plain ad has none, so they keep the default image. */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView imageView : imageViews) {
            if (defaultImageRes != 0) {
                imageView.setImageResource(defaultImageRes);
            }
        }
    }

    /** Plays the ad's video in the view. */
    public void bindMediaView(ViewGroup mediaView, NativeADMediaListener listener) {
        this.mediaListener = listener;
        AdPage.post(listener::onVideoLoad);
    }

    public void resumeVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoResume();
        }
    }

    public void pauseVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void destroy() {
        destroyed = true;
        mediaListener = null;
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
