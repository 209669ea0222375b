package com.telmeno.core.debug;

import android.content.Context;

/**
 * Debug screen, shown as a dialog, that test-loads the feed ad of an ad position and shows it in its middle.
 */
public class FeedTestDialogActivity extends AdTestActivity {

    public static void start(Context context, String position) {
        start(context, FeedTestDialogActivity.class, position);
    }
}
