// The shared plain views of the ad SDK stand-ins (Pangle/CSJ com.bytedance.sdk.openadsdk, GDT com.qq.e), which Maven
// Central doesn't serve (an ad service is not rebuilt). Not any SDK's class: the plain views and full-screen windows
// the stand-ins' ads show, and the main thread their callbacks run on. No network.
package adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class AdViews {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long the stand-ins' videos play. */
    public static final long VIDEO_MS = 15_000;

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

    /** Shows view over the whole activity in a full-screen window; closing the window runs onClose. */
    public static Dialog showFullScreen(Activity activity, View view, Runnable onClose) {
        Dialog window = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        window.setContentView(view);
        window.setOnDismissListener(d -> onClose.run());
        window.show();
        return window;
    }

    /** Shows a plain ad over the activity in a full-screen window; "close" closes it, which runs onClose. */
    public static void showFullScreen(Activity activity, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog[] window = new Dialog[1];
        window[0] = showFullScreen(activity, adView(activity, onShow, onClick, null, () -> window[0].dismiss()),
                onClose);
    }

    /** Plays video over the activity in a full-screen window; "close" closes it. */
    public static void playVideo(Activity activity, Video video) {
        Dialog[] window = new Dialog[1];
        window[0] = showFullScreen(activity, video.view(activity, () -> window[0].dismiss()), video::closed);
    }

    /**
     * A full-screen video ad: onShow when it is on screen, the video ends after VIDEO_MS (onComplete) unless "skip"
     * ends it first (onSkip; no "skip" where null); a click on the ad runs onClick; closing the window runs onClose.
     */
    public static final class Video {
        private final Runnable onShow;
        private final Runnable onClick;
        private final Runnable onSkip;
        private final Runnable onClose;
        private final Runnable complete;
        private boolean ended;

        public Video(Runnable onShow, Runnable onClick, Runnable onComplete, Runnable onSkip, Runnable onClose) {
            this.onShow = onShow;
            this.onClick = onClick;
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

        /** The video's view; its "close" runs closeWindow. */
        public View view(Context context, Runnable closeWindow) {
            return adView(context, () -> {
                onShow.run();
                MAIN.postDelayed(complete, VIDEO_MS);
            }, onClick, onSkip == null ? null : () -> {
                MAIN.removeCallbacks(complete);
                end(onSkip);
            }, closeWindow);
        }

        /** The window closed: the video stops. */
        public void closed() {
            MAIN.removeCallbacks(complete);
            onClose.run();
        }
    }
}
