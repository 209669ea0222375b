/*
 * Reports soft-keyboard height changes for an activity's window. A global-layout listener on the
 * decorView measures the keyboard height on each layout pass. The listener is stored as a tag on
 * that decorView so that removeSoftInputObserver can find and detach it.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.syvetor.business.R;

/**
 * 软键盘高度：窗口可见区域之下被遮住的部分。观察者挂在窗口的 decorView 上，每个窗口一个。
 */
public class SoftInputUtils {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void observeSoftInput(Activity activity, OnSoftInputChangedListener listener) {
        Window window = activity.getWindow();
        // Any earlier observer is detached first, otherwise two listeners would fire for the same
        // window.
        removeSoftInputObserver(window);
        View decorView = window.getDecorView();
        // A one-element array lets the lambda update the value; it is seeded with the current
        // height, so the listener is not called until the height actually changes.
        final int[] lastHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener observer = () -> {
            int height = getKeyboardHeight(window);
            if (height != lastHeight[0]) {
                lastHeight[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(observer);
        decorView.setTag(R.id.business_soft_input_observer, observer);
    }

    public static void removeSoftInputObserver(Window window) {
        View decorView = window.getDecorView();
        Object observer = decorView.getTag(R.id.business_soft_input_observer);
        if (observer instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) observer);
            decorView.setTag(R.id.business_soft_input_observer, null);
        }
    }

    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The keyboard height is the part of the root view below the visible frame: root height
        // 2000 and visible bottom 1200 give 800. The result is clamped to 0 when the visible frame
        // reaches past the root bottom.
        return Math.max(0, decorView.getRootView().getHeight() - visible.bottom);
    }
}
