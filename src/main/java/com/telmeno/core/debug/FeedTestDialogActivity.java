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
 * Debug screen, shown as a dialog, that test-loads the feed ad of an ad position and shows it in its middle.
 */
public class FeedTestDialogActivity extends Activity {
    private static final String EXTRA_POSITION = "position";

    private AdWorker adWorker;

    public static void start(Context context, String position) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class).putExtra(EXTRA_POSITION, position);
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
                        adWorker.show(FeedTestDialogActivity.this);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        Toast.makeText(FeedTestDialogActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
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
