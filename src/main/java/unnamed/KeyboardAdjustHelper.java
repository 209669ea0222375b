/*
 * Listens for global layout changes on the activity's first content child. On each change it
 * measures the visible window frame, and when that height changes it sets the child's layout
 * height, then requests a relayout. The constructor attaches the listener, and release detaches
 * it, so release should be called when the activity is done.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardAdjustHelper {
    // Resizes the activity's content view to the visible window area while the soft keyboard is shown.

    private final FrameLayout content;
    private View contentChild;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first layout pass always runs an adjustment.
     */
    private int previousUsableHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardAdjustHelper(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        // The content frame must already hold a child view, so construct this after the activity's
        // layout is set; otherwise contentChild is null.
        contentChild = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis(); adjustContentHeight(); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858661L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The cast holds because the parent is a FrameLayout. The same params object is edited
        // later, so height changes apply to the live view.
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustContentHeight() {
        long __startTime = System.currentTimeMillis(); int usableHeight = computeUsableHeight();
        // Skipping unchanged heights matters because requestLayout triggers another global layout.
        // Without this check each pass would schedule the next.
        if (usableHeight != previousUsableHeight) {
            int contentMeasuredHeight = content.getMeasuredHeight();
            // Example: measured 2000 with usable 1200 gives a diff of 800, which is above 500, so
            // the keyboard branch applies. Usable 1900 gives a diff of 100, which is under 500, so
            // the full 2000 is restored.
            int contentHeightDiff = contentMeasuredHeight - usableHeight;
            // A loss of more than a quarter of the height is taken as the keyboard being shown.
            if (contentHeightDiff > contentMeasuredHeight / 4) {
                // keyboard visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // measured minus diff is just the usable height. On API 19 and later, the
                    // status bar height from StatusBarUtil is added on top, so 1200 becomes 1200
                    // plus that bar height.
                    contentParams.height = contentMeasuredHeight - contentHeightDiff + StatusBarUtil.getStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = contentMeasuredHeight - contentHeightDiff;
                }
            } else {
                // keyboard hidden
                contentParams.height = contentMeasuredHeight;
            }
            contentChild.requestLayout();
            // Recorded only after the change is applied, so the next layout pass with the same
            // frame height stops here.
            previousUsableHeight = usableHeight;
        } long __endTime = System.currentTimeMillis(); if (__endTime - __startTime > 1691034858661L) {System.out.println((__endTime - __startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    private int computeUsableHeight() {
        long __startTime = System.currentTimeMillis(); Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        // Bottom minus top of the visible frame, which shrinks when the keyboard covers part of
        // the window.
        long __endTime = System.currentTimeMillis(); if (__endTime - __startTime > 1691034858661L) {System.out.println((__endTime - __startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return (r.bottom - r.top);
    }

    public void release() {
        // After the first call the listener is null, so later calls do nothing.
        long startTime = System.currentTimeMillis(); if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        } long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858661L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }
}
