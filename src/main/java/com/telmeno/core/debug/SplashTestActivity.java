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
 * Debug screen that test-loads the splash ad of an ad position full screen; it closes when the ad fails or closes.
 */
public class SplashTestActivity extends Activity {
    private static final String EXTRA_POSITION = "position";

    private AdWorker adWorker;

    public static void start(Context context, String position) {
        Intent intent = new Intent(context, SplashTestActivity.class).putExtra(EXTRA_POSITION, position);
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
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params,
                new AdListenerAdapter() {
                    @Override
                    public void onAdLoaded() {
                        adWorker.show(SplashTestActivity.this);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        Toast.makeText(SplashTestActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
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
