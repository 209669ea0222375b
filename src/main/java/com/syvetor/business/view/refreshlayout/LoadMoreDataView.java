/*
 * A load-more footer with its own layout, whose loading, fail and end view ids are handed to the
 * LoadMoreView base. convert lets the base class switch between those views, then overwrites the
 * end text and the fail prompt with whatever setHint and showFail stored.
 */
package com.syvetor.business.view.refreshlayout;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;

/**
 * 列表底部“加载更多”：没有更多时显示提示语，失败时显示失败原因。
 */
public class LoadMoreDataView extends LoadMoreView {

    private String hint;
    private String failMessage;

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void showFail(String message) {
        failMessage = message;
    }

    @Override
    public void convert(View footer) {
        super.convert(footer);
        // A null value leaves the layout's own text in place. A stored value is applied on every
        // later convert until it is replaced.
        if (hint != null) {
            ((TextView) footer.findViewById(R.id.load_more_load_end_view)).setText(hint);
        }
        if (failMessage != null) {
            ((TextView) footer.findViewById(R.id.tv_fail_prompt)).setText(failMessage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
