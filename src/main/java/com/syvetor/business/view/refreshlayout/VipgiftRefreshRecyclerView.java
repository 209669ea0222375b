/*
 * A refresh layout that hosts a RecyclerView driven by a BaseQuickAdapter. Pull-to-refresh comes
 * from the parent layout, while load-more is handled by the adapter, because initAttrs turns the
 * parent's own load-more off. XML attributes choose the layout manager, a no-more-data footer and
 * an empty view, and these are held in fields until setAdapter attaches them. The RecyclerView is
 * only created in onFinishInflate, so setAdapter and the recycler accessors need inflation to have
 * finished. A scroll listener reports the reading position and top-reached events through
 * UpdateFlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Null until setAdapter. finishLoadMore and the scroll listener's flow count use it directly,
     * so those paths must run after setAdapter.
     */
    private BaseQuickAdapter adapter;

    /**
     * Values of the layout_manager XML attribute.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;

    private static final int GRID_LAYOUT_MANAGER = 1;

    private LoadMoreDataView loadMoreDataView;

    private EmptyView emptyView;

    /**
     * Kept in fields so that values set before setAdapter still reach the adapter when it is
     * attached.
     */
    private boolean isHeadAndEmptyEnable;

    private boolean isFootAndEmptyEnable;

    private UpdateFlowNumCallback updateFlowNumCallback;

    /**
     * onFlowNumChanged gets the 1-based position of the first visible item and the data size.
     * onScrolledUp fires on scrolls toward the list start. onTopReached fires near the top or when
     * the data is empty.
     */
    public interface UpdateFlowNumCallback{

        void onFlowNumChanged(int visible,int itemCount);

        void onScrolledUp();

        void onTopReached();
    }

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private boolean isEnableRefresh = true;
    /**
     * Starts true and is pushed into the adapter by setAdapter; setEnableLoadMore updates it.
     */
    private boolean isEnableLoadMore = true;

    private void initAttrs(AttributeSet attrs) {
        // Disables the parent layout's own load-more so that only the adapter triggers it. The
        // overridden setEnableLoadMore touches only the adapter, so super is called directly here
        // and in setOutsideEnableLoadMore.
        super.setEnableLoadMore(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // A view built in code without attributes gets no footer, no empty view and no layout
        // manager.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int mLayoutManagerInt = ta.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, 0);
            boolean isShowNoMoreDateView = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isShowEmptyView = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String noMoreHintText = ta.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            ta.recycle();
            if (isShowNoMoreDateView) {
                // A missing or empty hint attribute falls back to text from StringDecoder.
                if (TextUtils.isEmpty(noMoreHintText)) {
                    noMoreHintText = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new LoadMoreDataView();
                loadMoreDataView.setHint(noMoreHintText);
            }
            if (isShowEmptyView) {
                // The retry button puts the empty view back into loading and re-runs the refresh
                // listener through showLoadingRefresh.
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            // Any other attribute value leaves mLayoutManager null, so the caller has to supply
            // one through setLayoutManager.
            if (mLayoutManagerInt == LINEAR_LAYOUT_MANAGER) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The RecyclerView is created here, after the XML children exist. It is added before
        // super.onFinishInflate runs, so it is already a child when the parent finishes inflating.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The callback is read on each scroll event, so it can be set or replaced at any
                // time. While it is null, nothing is reported.
                UpdateFlowNumCallback callback = VipgiftRefreshRecyclerView.this.updateFlowNumCallback;
                if(callback == null){
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof LinearLayoutManager){
                    //获取第一个可见view的位置
                    int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Example: with a screen height of 1800 the limit is 600. If item 0 is first
                    // visible with its top at -500, onTopReached fires; at -700, reportFlowNum is
                    // used instead.
                    if (firstCompletelyVisibleItemPosition == 0) {
                        View firstVisibleView = layoutManager.findViewByPosition(0);
                        if(firstVisibleView != null && Math.abs(firstVisibleView.getTop()) < ScreenUtils2.getScreenHeight()/3){
                            //第一项的顶部偏移小于屏幕高度的1/3，视为到达顶部
                            callback.onTopReached();
                        } else {
                            reportFlowNum(dy,callback);
                        }
                    }else {
                        reportFlowNum(dy,callback);
                    }
                }
            }

            private void reportFlowNum(int dy,UpdateFlowNumCallback callback) {
                // A negative dy is a scroll toward the start of the list.
                if(dy < 0){
                    callback.onScrolledUp();
                } else {
                    int itemCount = adapter.getData().size();
                    if(itemCount > 0){
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        //步进1，将index转为count
                        if(layoutManager instanceof LinearLayoutManager){
                            // Converts the 0-based position into a count, for example position 4
                            // gives 5. With only 3 data items, the min clamps this to 3.
                            // NO_POSITION (-1) gives 0, which the check below skips.
                            int flowNum = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1;
                            flowNum = Math.min(flowNum,itemCount);
                            if(flowNum > 0){
                                callback.onFlowNumChanged(flowNum,itemCount);
                            }
                        }
                    } else {
                        // An empty data list is treated as being at the top.
                        callback.onTopReached();
                    }
                }
            }
        });
        addView(recyclerView);
        super.onFinishInflate();
        // The footer is attached only after the parent has finished its own inflation step.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback callback){
        this.updateFlowNumCallback = callback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Before inflation the manager is only stored and onFinishInflate applies it. After inflation
     * it is swapped in immediately and any adapter is re-bound to the RecyclerView.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(mLayoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        // The listener is stored either way. Without an adapter it is wired later, when setAdapter
        // calls back into this method.
        this.onVipgiftLoadMoreListener = listener;
        if (adapter != null) {
            setOnLoadMoreListener(onVipgiftLoadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener listener) {
        // Each refresh first puts the empty view into loading and then calls the given listener.
        // The listener is called without a null check, so it must not be null.
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                listener.onRefresh(refreshLayout);
            }
        });
    }

    /**
     * Bridges the adapter's load-more request to the listener. Does nothing if either the listener
     * or the adapter is missing.
     */
    private void setOnLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        if (listener == null) {
            return;
        }
        if (adapter != null) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // Puts the empty view into loading before the parent starts the refresh animation.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends only the adapter's load-more. The parent layout's load-more is ended through
        // finishOutsideLoadMore.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    /**
     * @param adapter 必须是BaseQuickAdapter或者其子类
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        // Applies every setting collected before the adapter existed: load-more flag, header and
        // footer flags, listener, empty view and footer. With a preload number of 3, the adapter
        // asks for more data 3 items before the end. recyclerView must already exist here.
        this.adapter = adapter;
        adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        this.adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean isHeadAndEmptyEnable) {
        this.isHeadAndEmptyEnable = isHeadAndEmptyEnable;
        if (adapter != null) {
            // Updates only the header flag on the adapter; the footer flag stays as it was.
            adapter.setHeaderAndEmpty(isHeadAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean isFootAndEmptyEnable) {
        this.isFootAndEmptyEnable = isFootAndEmptyEnable;
        if (adapter != null) {
            // Both flags are passed on together because setHeaderFooterEmpty sets them as a pair.
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    public void setLoadMoreView(LoadMoreDataView loadMoreView) {
        this.loadMoreDataView = loadMoreView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public void showNoMoreData() {
        if (adapter != null) {
            // Switches the adapter's footer to its end state, shown with loadMoreDataView when one
            // is set.
            adapter.loadMoreEnd();
        }
    }

    public void showLoadMoreFail(String errorMessage) {
        if (loadMoreDataView != null) {
            // The message is given to the footer view before the adapter switches it to the fail
            // state.
            loadMoreDataView.showFail(errorMessage);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enable) {
        isEnableRefresh = enable;
        super.setEnableRefresh(enable);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enable) {
        // Affects only the adapter's load-more, and is stored so that a later setAdapter applies
        // it too.
        isEnableLoadMore = enable;
        if (adapter != null) {
            adapter.setEnableLoadMore(enable);
        }
        return this;
    }


    /**
     * 从外部设置加载更多是否可用
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enable) {
        // Controls the parent layout's load-more, which initAttrs turned off.
        super.setEnableLoadMore(enable);
        return this;
    }

    /**
     * 从外部结束加载更多
     */
    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * Starts a refresh without the pull gesture by showing loading and calling the stored refresh
     * listener. Nothing is requested if no listener is set.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    /**
     * Shows the empty view's error state. With the default empty view, its retry button leads back
     * to showLoadingRefresh.
     */
    public void showErrorPage(String erroerMsg) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    /**
     * 恢复默认的条目动画
     */
    public void openDefaultAnimator(){
        // Replaces whatever item animator is currently set.
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    public void closeDefaultAnimator(){
        // Keeps the current animator but makes every animation take zero time; an animator must
        // already be set.
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if(itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
