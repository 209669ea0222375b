/*
 * A white page with a centered retry text. The caller supplies the click action through
 * setRetryListener or setOnRetryClickListener, which both set the listener on that same text.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 网页加载失败时显示的页面，点击重试重新加载。
 */
public class CommonErrorView extends FrameLayout {

    private final TextView retryView;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        retryView = new TextView(context);
        retryView.setGravity(Gravity.CENTER);
        retryView.setText(R.string.business_load_fail_retry);
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRetryListener(OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    /**
     * This is an alias of setRetryListener: both end on the retry text, so whichever call comes
     * last wins.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        setRetryListener(listener);
    }
}
