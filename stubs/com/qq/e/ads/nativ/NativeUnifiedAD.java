// Stand-in for the GDT (Tencent ads) SDK's NativeUnifiedAD (com.qq.e.ads.nativ), which Maven Central doesn't serve
// (an ad service is not rebuilt): loadData answers onADLoaded on the main thread with one plain native ad. No network.
package com.qq.e.ads.nativ;

import android.content.Context;

import adsdk.AdViews;

import java.util.Collections;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        AdViews.MAIN.post(() -> listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData())));
    }
}
