// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which Maven Central doesn't serve:
// the base view of refresh headers. The layout hands it the pull distance, the start of the refresh animation,
// its end and each state change; this base keeps the last state and answers the finish delay (ms) the library uses.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.RefreshLayout;

public abstract class InternalAbstract extends RelativeLayout {

    protected RefreshState mState = RefreshState.None;
    protected float mPercent;

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mPercent = percent;
    }

    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mState = RefreshState.Refreshing;
    }

    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 500;
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mState = newState;
    }
}
