// Part of the stand-in for the Pangle (CSJ) ad SDK, com.bytedance.sdk.openadsdk, which Maven Central doesn't serve
// (an ad service is not rebuilt). Not an SDK class: the plain views and the full-screen window the stand-in's ads
// show, and the main thread its callbacks run on. No network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

final class AdViews {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long the stand-in's videos play. */
    static final long VIDEO_MS = 15_000;

    private AdViews() {
    }

    /**
     * A plain ad view (content description "ad"): onShow runs once when it reaches a window, a click on it runs
     * onClick, its children "skip" and "close" run onSkip and onClose (no child where null).
     */
    static FrameLayout adView(Context context, Runnable onShow, Runnable onClick, Runnable onSkip, Runnable onClose) {
        FrameLayout view = new FrameLayout(context);
        view.setContentDescription("ad");
        view.setOnClickListener(v -> onClick.run());
        addButton(view, "skip", onSkip);
        addButton(view, "close", onClose);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    onShow.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    private static void addButton(FrameLayout parent, String name, Runnable action) {
        if (action == null) {
            return;
        }
        View button = new View(parent.getContext());
        button.setContentDescription(name);
        button.setOnClickListener(v -> action.run());
        parent.addView(button, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
    }

    /** Shows view over the whole activity; closing the window runs onClose. */
    static Dialog showFullScreen(Activity activity, View view, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    /**
     * A full-screen video ad: onShow when it is on screen, the video ends after VIDEO_MS (onComplete) unless
     * "skip" ends it first (onSkip); a click on the ad runs onClick; "close" closes the window (onClose).
     */
    static void playVideo(Activity activity, Runnable onShow, Runnable onClick, Runnable onComplete, Runnable onSkip,
                          Runnable onClose) {
        Dialog[] window = new Dialog[1];
        boolean[] ended = new boolean[1];
        Runnable complete = () -> {
            if (!ended[0]) {
                ended[0] = true;
                onComplete.run();
            }
        };
        View view = adView(activity, () -> {
            onShow.run();
            MAIN.postDelayed(complete, VIDEO_MS);
        }, onClick, () -> {
            if (!ended[0]) {
                ended[0] = true;
                MAIN.removeCallbacks(complete);
                onSkip.run();
            }
        }, () -> window[0].dismiss());
        window[0] = showFullScreen(activity, view, () -> {
            MAIN.removeCallbacks(complete);
            onClose.run();
        });
    }
}
