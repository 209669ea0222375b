/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; the SDK's View that plays a native ad's video; a plain FrameLayout.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightInDp;
    private NativeResponse nativeItem;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
    }

    public void setProgressBarColor(int color) {
        this.progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int dp) {
        this.progressHeightInDp = dp;
    }

    public void setNativeItem(NativeResponse nativeItem) {
        this.nativeItem = nativeItem;
    }

    /** Draws the ad's video frame; the plain ad has no video, so the view stays empty. */
    public void render() {
    }
}
