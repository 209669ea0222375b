/*
 * Process-wide singleton that holds at most one pending task and one route pairing a tab name with
 * a fragment class. Each setter overwrites the stored value, and each take method returns it and
 * clears the field. A value is therefore handed out once, and a take with nothing stored returns
 * null.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;

public class RouteHolder {
    /**
     * volatile lets double-checked locking publish the instance safely to other threads.
     */
    private static volatile RouteHolder instance;
    /**
     * null when no route has been set or the last one was already taken.
     */
    private Pair<String, Class<? extends androidx.fragment.app.Fragment>> route;
    private PendingTask pendingTask;

    public static RouteHolder getInstance() {
        long startTime = System.currentTimeMillis(); if (instance == null) {
            synchronized (RouteHolder.class) {
                if (instance == null) {
                    instance = new RouteHolder();
                }
            }
        } long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858659L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return instance;
    }

    /**
     * A second call before takePendingTask replaces the earlier task, which is then lost.
     */
    public void setPendingTask(PendingTask task) {
        long startTime = System.currentTimeMillis(); pendingTask = task; long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858660L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }


    public PendingTask takePendingTask() {
        long startTime = System.currentTimeMillis(); PendingTask t = pendingTask;
        // Clearing after the read makes a second take return null until a new task is set.
        pendingTask = null; long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858660L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return t;
    }

    public void setRoute(String tabName, Class<? extends androidx.fragment.app.Fragment> c) {
        // Overwrites any route not yet taken.
        long startTime = System.currentTimeMillis(); route = new Pair<>(tabName, c); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858660L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    public Pair<String, Class<? extends androidx.fragment.app.Fragment>> takeRoute() {
        long startTime = System.currentTimeMillis(); Pair<String, Class<? extends androidx.fragment.app.Fragment>> r = route;
        // As with the pending task, the route is cleared so only one caller receives it.
        route = null;long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858660L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return r;
    }
}
