/*
 * Keeps at most one tip toast on screen through a process-wide instance. Each new tip cancels the
 * previous toast before showing its own, and hideTips or the end of the video cancels it.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows the app's tip (AdWorkerParams.getVideoTips()) while a full-screen video ad plays.
 */
public class VideoTipsController {

    private static VideoTipsController instance;

    private final Context context;
    /**
     * The toast now showing, or null; cleared on hide so each toast is cancelled only once.
     */
    private Toast toast;

    private VideoTipsController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoTipsController getInstance(Context context) {
        if (instance == null) {
            instance = new VideoTipsController(context);
        }
        return instance;
    }

    public void showVideoTips(String tips) {
        // Hidden first, so an empty or null tip still clears a tip that is already showing.
        hideTips();
        if (!TextUtils.isEmpty(tips)) {
            toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void showTips(String tips) {
        // Behaves exactly like showVideoTips.
        showVideoTips(tips);
    }

    public void hideTips() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /** The video ended: its tip goes. */
    public void onVideoComplete() {
        hideTips();
    }
}
