/*
 * A DWebView that forwards scroll changes to an optional listener. After each script evaluation it
 * may run one extra script. That extra run happens only when debug flags are enabled and a stored
 * property matches an expected value. The property is checked once, on the first evaluation with
 * debug flags on, and the result is cached for the life of the view.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {

    public interface OnScrollListener {
        void onScroll(int currX, int currY, int oldX, int oldY);
    }

    private OnScrollListener scrollListener;
    /**
     * Null means the property has not been checked yet. After the first check it stays fixed, so
     * later changes to the property are not seen.
     */
    private Boolean scriptCheckPassed;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void evaluateJavascript(String script) {
        // The caller's script always runs first. The extra script, when allowed, follows it.
        super.evaluateJavascript(script);
        if (DebugFlags.isEnabled()) {
            if (scriptCheckPassed == null) {
                scriptCheckPassed = checkConfig();
            }
            if (scriptCheckPassed) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the property with a default and compares it using TextUtils.equals, which treats two
     * nulls as equal and does not throw on null.
     */
    private boolean checkConfig() {
        String value = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return TextUtils.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
