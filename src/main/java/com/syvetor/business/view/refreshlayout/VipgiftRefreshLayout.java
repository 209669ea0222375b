/*
 * Drives a pull-down refresh from touch events. onInterceptTouchEvent claims a downward drag once
 * it passes the touch slop while the content can't scroll further up. onTouchEvent then switches
 * the state between PullDownToRefresh and ReleaseToRefresh according to drag distance. Releasing
 * in ReleaseToRefresh calls autoRefresh, which enters Refreshing and notifies both listeners, and
 * finishRefresh returns the state to None. Every state change goes through setState, which reports
 * it to the RefreshHeader child found after inflation.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.OnRefreshListener;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

/**
 * 下拉刷新布局：内容顶到头后继续下拉超过触发距离再松手即开始刷新（也可 autoRefresh），
 * 状态变化告诉 XML 里声明的头部，刷新由调用方 finishRefresh 结束。
 */
public class VipgiftRefreshLayout extends FrameLayout implements RefreshLayout {

    protected OnVipgiftRefreshListener onVipgiftRefreshListener;
    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;
    private OnRefreshListener onRefreshListener;
    private RefreshHeader refreshHeader;
    private View refreshFooter;
    /**
     * The touch handling and the refresh calls both read this. Every change goes through setState,
     * so the header is told of each one.
     */
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private final int touchSlop;
    /**
     * The pull distance needed for ReleaseToRefresh: 70dp in pixels, e.g. 210 px at density 3.
     */
    private final int triggerDistance;
    private float downY;
    /**
     * True from the move that passes the slop until up or cancel. It decides whether onTouchEvent
     * handles the event itself.
     */
    private boolean dragging;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (70 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If there are several RefreshHeader children, the last one wins; with none, state changes
        // go unreported.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                refreshHeader = (RefreshHeader) getChildAt(i);
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener listener) {
        onVipgiftRefreshListener = listener;
    }

    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        onVipgiftLoadMoreListener = listener;
    }

    public VipgiftRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public VipgiftRefreshLayout setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        if (refreshFooter != null) {
            refreshFooter.setVisibility(enable ? VISIBLE : GONE);
        }
        return this;
    }

    public void setRefreshFooter(View footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter);
        }
        refreshFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        footer.setVisibility(enableLoadMore ? VISIBLE : GONE);
    }

    /** 开始刷新并通知监听器；已在刷新或禁用刷新时返回 false。 */
    public boolean autoRefresh() {
        // Returns false without notifying anyone when refresh is disabled or already running, so
        // listeners never see a second start for the same refresh.
        if (!enableRefresh || state == RefreshState.Refreshing) {
            return false;
        }
        // The state is set before the listeners run, so a listener that calls finishRefresh right
        // away ends the refresh at once.
        setState(RefreshState.Refreshing);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        // Outside Refreshing this does nothing, so a second finishRefresh call changes nothing.
        if (state == RefreshState.Refreshing) {
            if (refreshHeader != null) {
                refreshHeader.onFinish(this, true);
            }
            setState(RefreshState.None);
        }
        return this;
    }

    public VipgiftRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        // Setting the same state again is silent. For example, repeated moves that stay past the
        // trigger distance report ReleaseToRefresh only once.
        if (refreshHeader != null && oldState != newState) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
    }

    /**
     * Returns the first child that is neither a header nor the footer. It returns null when there
     * is none, and then a pull can start without any scroll check.
     */
    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshHeader) && child != refreshFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || state == RefreshState.Refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = contentView();
            // A drag needs a downward pull beyond the slop with the content at its top. With a
            // slop of 24 px, moving 30 px down from downY starts the drag, while 20 px does not.
            // The check is repeated on every move, so moving back up before interception clears
            // it.
            dragging = ev.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The distance is measured from the down point. With a 210 px trigger, 150 px down
            // gives PullDownToRefresh and 230 px gives ReleaseToRefresh.
            setState(ev.getY() - downY >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Releasing short of the trigger drops back to None without a refresh.
            if (state == RefreshState.ReleaseToRefresh) {
                autoRefresh();
            } else {
                setState(RefreshState.None);
            }
        }
        return true;
    }
}
