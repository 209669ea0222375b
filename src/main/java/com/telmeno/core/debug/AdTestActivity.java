/*
 * Shared base of debug screens that load one ad position's ad and display it. start() passes the
 * position id in the intent. onCreate() makes a FrameLayout the whole content and the worker's
 * banner container, creates an AdWorker for that position and loads it. The listener shows the ad
 * once it has loaded and finishes the screen on failure (after a toast of the error) or when the
 * ad closes; onDestroy() destroys the worker.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;

/**
 * Base of the debug screens that test-load the ad of an ad position and show it in the screen (SplashTestActivity,
 * FeedTestDialogActivity); the screen closes when the ad fails or closes.
 */
abstract class AdTestActivity extends Activity {
    private static final String EXTRA_POSITION = "position";

    private AdWorker adWorker;

    /** Starts the screen for the ad position. */
    static void start(Context context, Class<? extends AdTestActivity> screen, String position) {
        Intent intent = new Intent(context, screen).putExtra(EXTRA_POSITION, position);
        // startActivity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK or it throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // Without the extra the position id reaches SceneAdRequest as null.
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params,
                new AdListenerAdapter() {
                    @Override
                    public void onAdLoaded() {
                        // The callback reads the field; it is assigned before load() runs, so it
                        // is set by the time a load result can arrive.
                        adWorker.show(AdTestActivity.this);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        Toast.makeText(AdTestActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        adWorker.destroy();
        super.onDestroy();
    }
}
