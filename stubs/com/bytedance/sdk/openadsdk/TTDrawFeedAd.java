// Stand-in for the Pangle (CSJ) ad SDK's TTDrawFeedAd (com.bytedance.sdk.openadsdk), which Maven Central doesn't
// serve: a full-screen vertical video feed ad whose video view is one plain view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTDrawFeedAd extends TTFeedAd {
    /** imageMode of a vertical video ad. */
    private static final int IMAGE_MODE_VIDEO_VERTICAL = 15;

    private final View videoView;

    TTDrawFeedAd(Context context) {
        super(context);
        videoView = new View(context);
    }

    @Override
    public int getImageMode() {
        return IMAGE_MODE_VIDEO_VERTICAL;
    }

    @Override
    public View getAdView() {
        return videoView;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
