/*
 * A two-level pull-down header that shows either the normal refresh view or a second-floor preview
 * view, choosing between them in onStateChanged. Two flags steer which child views are visible and
 * which status text from StringDecoder is shown. setArrowFlipped picks arrow versus progress
 * styling, and setSecondFloorEnabled turns on the preview. Each state change first hides the
 * preview, and then the branch for the new state decides what to show.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

/**
 *  二楼布局
 *  1、正常下拉刷新样式有两种,一种是箭头，一种是旋转圈圈
 *  默认是旋转圈圈样式，如果想使用箭头，需要调用VipgiftRefreshStyleTwoLevelHeaderView#setArrowFlipped
 *  2、二楼，默认没开启，如果想开启，则需要调用VipgiftRefreshStyleTwoLevelHeaderView#setSecondFloorEnabled
 */

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {
    private TextView statusText;
    //普通下拉样式的view
    private View normalView;
    //二楼样式的view
    private View secondFloorView;
    //箭头
    private View arrowView;
    //进度
    private View progressView;
    //是否使用箭头样式
    private boolean isArrowFlipped;
    //是否开启二楼功能
    private boolean isSecondFloorEnabled;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout,this);
        normalView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The preview is hidden first, so any state that does not show it again, such as
        // Refreshing, ends with it gone.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            // The normal view is hidden in both branches; with the second floor on, the preview is
            // shown instead.
            case None:
                //默认
                if(isSecondFloorEnabled){
                    normalView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    normalView.setVisibility(GONE);
                }
                break;
            case PullDownToRefresh:
                //下拉过程中
                if(isSecondFloorEnabled){
                    normalView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    normalView.setVisibility(VISIBLE);
                }
                break;
            case ReleaseToRefresh:
                //松开即可刷新
                if(isSecondFloorEnabled){
                    normalView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With arrow style the arrow replaces the progress view; otherwise the
                    // progress view stays.
                    if(isArrowFlipped){
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(VISIBLE);
                        progressView.setVisibility(GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(VISIBLE);
                    }
                    normalView.setVisibility(VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                //松开即可进入二楼
                if(isSecondFloorEnabled){
                    normalView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                }else {
                    // Without arrow style this branch changes no child views or text, so they stay
                    // as the previous state left them.
                    if(isArrowFlipped){
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(GONE);
                    }
                    normalView.setVisibility(VISIBLE);
                }
                break;
            // Ignores the second-floor flag: the normal view with progress is always shown, and
            // the preview stays hidden from the first step.
            case Refreshing:
            case RefreshReleased:
                //刷新
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                normalView.setVisibility(VISIBLE);
                break;
            // The status text is left unchanged, and only the progress styling is shown.
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                normalView.setVisibility(VISIBLE);
                break;
        }
    }

    public void setArrowFlipped(boolean arrowFlipped) {
        // Only read on the next state change; the views already shown are not restyled.
        isArrowFlipped = arrowFlipped;
    }

    public void setSecondFloorEnabled(boolean secondFloorEnabled) {
        // Enabling shows the preview immediately. Disabling leaves it visible until the next
        // onStateChanged hides it.
        if(secondFloorEnabled){
            normalView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        }
        isSecondFloorEnabled = secondFloorEnabled;
    }
}
