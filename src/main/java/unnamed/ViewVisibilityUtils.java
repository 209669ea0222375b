/*
 * Null-tolerant view helpers: show and hide change visibility only when it differs from the
 * target, and removeFromParent detaches a view that has a parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewVisibilityUtils {

    public static void show(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
    
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            // The cast requires a ViewGroup parent; any other parent type throws
            // ClassCastException.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }
}
