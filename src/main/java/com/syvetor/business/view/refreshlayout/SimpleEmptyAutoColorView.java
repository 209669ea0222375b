/*
 * The default list placeholder: a progress bar and a retry text, both centered in a frame.
 * showLoading and showError swap which of the two is visible.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 默认的空列表视图：加载中显示进度，失败显示可点击重试的提示。
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final ProgressBar progressBar;
    private final TextView errorView;

    public SimpleEmptyAutoColorView(Context context) {
        super(context, null);
        progressBar = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText(R.string.business_load_fail_retry);
        errorView.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both children start out gone, so nothing shows until showLoading or showError is called.
        hideLoading();
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        errorView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        // This only hides the progress bar and leaves the error text as it was.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void showError() {
        progressBar.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
