// Stand-in for the GDT (Tencent ads) SDK's PortraitADActivity (com.qq.e.ads), which Maven Central doesn't serve:
// the SDK's own full-screen activity (declared in the app's manifest, as the SDK asks), here playing the plain
// stand-in video that RewardVideoAD.showAD() started it for. "close" (or back) finishes it, which closes the ad.
package com.qq.e.ads;

import android.app.Activity;
import android.os.Bundle;

import com.qq.e.comm.AdViews;

public class PortraitADActivity extends Activity {
    private AdViews.Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = AdViews.takePending();
        if (video == null) {
            finish();
            return;
        }
        setContentView(video.view(this, this::finish));
    }

    @Override
    public void finish() {
        super.finish();
        if (video != null) {
            video.closed();
            video = null;
        }
    }
}
