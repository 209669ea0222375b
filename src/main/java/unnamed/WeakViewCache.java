/*
 * Holds views by string key through weak references, so the cache alone never keeps a view alive.
 * putView stores or replaces, getView returns null for a missing or collected view, and clear ends
 * the cache for good, after which both do nothing.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakViewCache {

    /**
     * Set to null by clear; every method checks for that first.
     */
    private Map<String, WeakReference<? extends View>> viewMap = new HashMap<>();

    public <T extends View> void putView(String key, T view) {
        long startMillis = System.currentTimeMillis();
        if(viewMap == null) {
            reportElapsed(startMillis);
            return;
        }
        WeakReference<? extends View> viewWeakReference = viewMap.get(key);
        // A new reference is made only when the key is absent, its view was collected, or a
        // different view is given; the same view keeps its reference.
        if(viewWeakReference == null || viewWeakReference.get() == null || viewWeakReference.get() != view) {
            WeakReference<T> reference = new WeakReference<>(view);
            viewMap.put(key, reference);
        }
        reportElapsed(startMillis);
    }

    public View getView(String key) {
        long startMillis = System.currentTimeMillis();
        if(viewMap == null) {
            reportElapsed(startMillis);
            return null;
        }
        WeakReference<? extends View> viewWeakReference = viewMap.get(key);
        View view = (viewWeakReference != null) ? viewWeakReference.get() : null;
        reportElapsed(startMillis);
        return view;
    }

    public void clear() {
        long startMillis = System.currentTimeMillis();
        if(viewMap == null || viewMap.isEmpty()) {
            reportElapsed(startMillis);
            return;
        }

        for (Map.Entry<String, WeakReference<? extends View>> entry : viewMap.entrySet()) {
            WeakReference<? extends View> viewWeakReference = entry.getValue();
            if (viewWeakReference != null) {
                // Clearing each reference before dropping the map makes any copy of it return null
                // too.
                viewWeakReference.clear();
            }
        }
        viewMap.clear();
        viewMap = null;
        reportElapsed(startMillis);
    }

    // Prints the elapsed time of a call when it exceeds the threshold
    private static void reportElapsed(long startMillis) {
        // Prints the elapsed time only when it exceeds the fixed threshold; callers are
        // unaffected.
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1691034858493L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
