// Stand-in for the GDT (Tencent ads) SDK's NativeExpressADView (com.qq.e.ads.nativ), which Maven Central doesn't
// serve: the express view, holding one plain ad view. render() answers onRenderSuccess on the main thread; on screen
// it calls onADExposure, a click onADClicked, its "close" onADClosed. No network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import adsdk.AdViews;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdViews.adView(context, () -> listener.onADExposure(this), () -> listener.onADClicked(this), null,
                () -> listener.onADClosed(this)));
    }

    public void render() {
        AdViews.MAIN.post(() -> listener.onRenderSuccess(this));
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return -1;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
        removeAllViews();
    }
}
