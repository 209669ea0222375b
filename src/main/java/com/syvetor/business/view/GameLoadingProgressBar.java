/*
 * Loading bar for entering a game. A strip slides in a repeating loop, a mask slides once across
 * the bar over a duration remembered from the previous load, and a text line cycles through four
 * tips. All three start in onFinishInflate, so they run only when the bar is inflated from a
 * layout. stopLoading stores the elapsed time in MMKV, which loadSavedDuration reads back for the
 * next mask animation. Stopping, hiding or detaching clears the flag that keeps the tip ticker
 * rescheduling itself.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DelayedRunner;

/**
 * 进度条
 */
public class GameLoadingProgressBar extends FrameLayout {

    private String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 进入游戏等待时间
     */
    private final long defaultDuration = 2000 * 5;
    private View progressContent;
    private View progressMask;
    private TranslateAnimation loopAnimation;
    private TranslateAnimation finishAnimation;
    /**
     * Wall-clock time the mask animation started; it stays 0 before then, which saveLoadDuration
     * treats as not started.
     */
    private long loadStartTime;
    private List<String> tips = new ArrayList<>();
    private int tipIndex = 0;
    private Runnable tickRunnable;
    private TextView loadingText;
    /**
     * Checked after each tip update; once false, the ticker stops rescheduling itself.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startLoopAnimation();
        startFinishAnimation();
        startTicker();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContent = contentView.findViewById(R.id.progress_content_v);
        progressMask = contentView.findViewById(R.id.progress_content_mask_v);
        loadingText = contentView.findViewById(R.id.loading_tv);
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private void startTicker() {
        if (tickRunnable == null) {
            tickRunnable = ()->{updateTip();};
        }
        running.set(true);
        DelayedRunner.post(tickRunnable);
    }

    private void updateTip() {
        // Wraps the index: after the fourth tip tipIndex is 4, so the next call resets it to 0 and
        // shows the first tip again.
        if (tipIndex > (tips.size() - 1)) {
            tipIndex = 0;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(tips.get(tipIndex));
        tipIndex++;
        // The text is set before this check, so a tick already queued when stopTicker runs still
        // updates the text once but does not requeue.
        if (running.get()) {
            DelayedRunner.postDelayed(tickRunnable, 500);
        }
    }


    private void startLoopAnimation() {
        if (loopAnimation == null) {
            // Moves the strip from its start position by half its own width, then restarts, every
            // 2000 ms at constant speed.
            loopAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            // 一直重复
            loopAnimation.setRepeatCount(Animation.INFINITE);
            loopAnimation.setInterpolator(new LinearInterpolator());
            loopAnimation.setRepeatMode(Animation.RESTART);
            loopAnimation.setDuration(2000);
        }
        progressContent.startAnimation(loopAnimation);

    }

    private void startFinishAnimation() {
        if (finishAnimation == null) {
            // Moves the mask by its full width once and keeps it there through fill-after. Its
            // duration is the saved last load time, so a previous load of 6500 ms makes the mask
            // take 6500 ms.
            finishAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.0F,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            finishAnimation.setRepeatCount(0);
            finishAnimation.setFillAfter(true);
            finishAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // The animation is built once per instance, so the saved duration is read only on the
            // first start.
            finishAnimation.setDuration(loadSavedDuration());
        }

        progressMask.startAnimation(finishAnimation);
        loadStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding clears both animations and stops the ticker; becoming visible again restarts
        // nothing.
        if (visibility == GONE || visibility == INVISIBLE) {
            progressContent.clearAnimation();
            progressMask.clearAnimation();
            stopTicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicker();
    }

    public void stopLoading() {
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveLoadDuration();
        progressContent.clearAnimation();
        progressMask.clearAnimation();
        stopTicker();
    }

    private void stopTicker() {
        running.set(false);
    }

    private void saveLoadDuration() {
        long duration = System.currentTimeMillis() - loadStartTime;
        // Loads under 2000 ms, or with no recorded start, keep the previously saved value.
        if (duration < 2000 || loadStartTime <= 0) {
            return;
        }
        MMKV defaultMMKV = MMKV.defaultMMKV();
        if (defaultMMKV != null) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            defaultMMKV.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        }
    }

    private long loadSavedDuration() {
        MMKV defaultMMKV = MMKV.defaultMMKV();
        if (defaultMMKV != null) {
            // Falls back to defaultDuration, 10000 ms, when nothing was saved or MMKV is
            // unavailable.
            long longValue = defaultMMKV.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + longValue);
            return longValue;
        }
        return defaultDuration;
    }
}
