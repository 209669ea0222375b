// Part of the stand-in for the GDT (Tencent ads) SDK, com.qq.e, which Maven Central doesn't serve (an ad service is
// not rebuilt). Not an SDK class: the plain views and full-screen windows the stand-in's ads show, and the main
// thread its callbacks run on. No network.
package com.qq.e.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.PortraitADActivity;

public final class AdViews {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long the stand-in's videos play. */
    public static final long VIDEO_MS = 15_000;

    private static Video pending;

    private AdViews() {
    }

    /**
     * A plain ad view (content description "ad"): onShow runs once when it reaches a window, a click on it runs
     * onClick, its children "skip" and "close" run onSkip and onClose (no child where null).
     */
    public static FrameLayout adView(Context context, Runnable onShow, Runnable onClick, Runnable onSkip,
                                     Runnable onClose) {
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

    /** Shows an ad over the activity in a full-screen window; "close" closes it, which runs onClose. */
    public static void showFullScreen(Activity activity, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog window = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        window.setContentView(adView(activity, onShow, onClick, null, window::dismiss));
        window.setOnDismissListener(d -> onClose.run());
        window.show();
    }

    /** Plays video over the activity in a full-screen window. */
    public static void playVideo(Activity activity, Video video) {
        Dialog window = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        window.setContentView(video.view(activity, window::dismiss));
        window.setOnDismissListener(d -> video.closed());
        window.show();
    }

    /** Plays video in the SDK's own activity (PortraitADActivity), started from context. */
    public static void playVideo(Context context, Video video) {
        pending = video;
        context.startActivity(new Intent(context, PortraitADActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The video that PortraitADActivity is to play. */
    public static Video takePending() {
        Video video = pending;
        pending = null;
        return video;
    }

    /**
     * A full-screen video ad: onShow when it is on screen, the video ends after VIDEO_MS (onComplete) unless "skip"
     * ends it first (onSkip; no "skip" where null); a click on the ad runs onClick; closing the window runs onClose.
     */
    public static final class Video {
        private final Runnable onShow;
        private final Runnable onClick;
        private final Runnable onComplete;
        private final Runnable onSkip;
        private final Runnable onClose;
        private final Runnable complete;
        private boolean ended;

        public Video(Runnable onShow, Runnable onClick, Runnable onComplete, Runnable onSkip, Runnable onClose) {
            this.onShow = onShow;
            this.onClick = onClick;
            this.onComplete = onComplete;
            this.onSkip = onSkip;
            this.onClose = onClose;
            complete = () -> end(onComplete);
        }

        private void end(Runnable how) {
            if (!ended) {
                ended = true;
                how.run();
            }
        }

        public View view(Context context, Runnable closeWindow) {
            return adView(context, () -> {
                onShow.run();
                MAIN.postDelayed(complete, VIDEO_MS);
            }, onClick, onSkip == null ? null : () -> {
                MAIN.removeCallbacks(complete);
                end(onSkip);
            }, closeWindow);
        }

        public void closed() {
            MAIN.removeCallbacks(complete);
            onClose.run();
        }
    }
}
