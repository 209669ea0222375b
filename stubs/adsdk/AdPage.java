/*
 * The shared page of the ad SDK stand-ins (Baidu com.baidu.mobads.sdk, Kuaishou com.kwad.sdk, Sigmob
 * com.sigmob.windad), which Maven Central doesn't serve. Not any SDK's class: the stand-ins' ad screen, a plain
 * View: a click on it is a click on the ad, and its one child is the skip/close button. Its video (or a splash's
 * countdown) runs on the main looper. No network.
 */
package adsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class AdPage {
    public static final long VIDEO_MS = 15000;
    public static final long SPLASH_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout page;
    private boolean playing;
    private long startedAt;
    private final Runnable end = () -> {
        playing = false;
        onPlayEnd();
    };

    /** Runs the task on the main looper, as the SDK answers. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The page is on screen. */
    protected abstract void onShown();

    protected abstract void onClick();

    /** The video (or countdown) ran to its end. */
    protected void onPlayEnd() {
    }

    /** The button was pressed while the video (or countdown) ran. */
    protected void onSkip(long playedMs) {
    }

    /** The button was pressed after the video: the page closes. */
    protected void onClose() {
    }

    /** The page as a View, made once; button adds the skip/close button. */
    public View view(Context context, boolean button) {
        if (page == null) {
            page = new FrameLayout(context);
            page.setOnClickListener(v -> onClick());
            if (button) {
                View close = new View(context);
                close.setOnClickListener(v -> pressButton());
                page.addView(close, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
            }
        }
        return page;
    }

    /** Starts the page (and its video of playMs, if any) once the app has put its view on screen. */
    public View viewShownWhenAttached(Context context, boolean button, long playMs) {
        boolean made = page != null;
        View view = view(context, button);
        if (!made) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    start(playMs);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /** Shows the page over the activity, as the SDK's full-screen page, and starts its video. */
    public void showOver(Activity activity, long playMs) {
        activity.addContentView(view(activity, true), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        start(playMs);
    }

    private void start(long playMs) {
        onShown();
        if (playMs > 0) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(end, playMs);
        }
    }

    private void pressButton() {
        if (playing) {
            handler.removeCallbacks(end);
            playing = false;
            onSkip(SystemClock.uptimeMillis() - startedAt);
        } else {
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            onClose();
        }
    }
}
