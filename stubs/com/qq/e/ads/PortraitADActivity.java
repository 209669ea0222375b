// Stand-in for the GDT (Tencent ads) SDK's PortraitADActivity (com.qq.e.ads), which Maven Central doesn't serve:
// the SDK's own full-screen activity (declared in the app's manifest, as the SDK asks), here playing the plain
// stand-in video that RewardVideoAD.showAD() started it for (through play, the stand-in's hand-over, not an SDK
// member). "close" (or back) finishes it, which closes the ad.
package com.qq.e.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import adsdk.AdViews;

public class PortraitADActivity extends Activity {
    private static AdViews.Video pending;
    private AdViews.Video video;

    /** Plays video in this activity, started from context. */
    public static void play(Context context, AdViews.Video video) {
        pending = video;
        context.startActivity(new Intent(context, PortraitADActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = pending;
        pending = null;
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
