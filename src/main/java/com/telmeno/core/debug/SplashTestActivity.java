package com.telmeno.core.debug;

import android.content.Context;

/**
 * Debug screen that test-loads the splash ad of an ad position full screen; it closes when the ad fails or closes.
 */
public class SplashTestActivity extends AdTestActivity {

    public static void start(Context context, String position) {
        start(context, SplashTestActivity.class, position);
    }
}
