// Stand-in for the GDT (Tencent ads) SDK's NativeUnifiedADData (com.qq.e.ads.nativ), which Maven Central doesn't
// serve: one plain image ad with empty material (no server). bindAdToView calls the event listener's onADExposed
// when the container is on screen and onADClicked on a click of a registered view. No network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import adsdk.AdViews;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    /** getAdPatternType of an ad with two texts and one image. */
    private static final int NATIVE_2IMAGE_2TEXT = 1;

    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    /** The ad's icon url; null when it has none. */
    public String getIconUrl() {
        return null;
    }

    /** The ad's image url; null when it has none. */
    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public boolean isAppAd() {
        return false;
    }

    /** Only app ads carry these details. */
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public int getAdPatternType() {
        return NATIVE_2IMAGE_2TEXT;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> eventListener.onADClicked());
        }
        AdViews.MAIN.post(() -> {
            if (container.isAttachedToWindow()) {
                eventListener.onADExposed();
            } else {
                container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        container.removeOnAttachStateChangeListener(this);
                        eventListener.onADExposed();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** Only video ads (pattern type 2) play in a MediaView; the stand-in's ad is an image ad. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    /** The ad's price in cents when it was bid for, else -1 (the stand-in's ads are not bid for). */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
