// Stand-in for the GDT (Tencent ads) SDK's NativeAdContainer (com.qq.e.ads.nativ.widget), which Maven Central doesn't
// serve: the container a native ad's views are bound in.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
