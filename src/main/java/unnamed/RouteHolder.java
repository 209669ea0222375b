package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;

public class RouteHolder {
    private static volatile RouteHolder instance;
    private Pair<String, Class<? extends com.telmeno.core.base.common.c>> route;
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

    public void setPendingTask(PendingTask task) {
        long startTime = System.currentTimeMillis(); pendingTask = task; long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858660L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }


    public PendingTask takePendingTask() {
        long startTime = System.currentTimeMillis(); PendingTask t = pendingTask;
        pendingTask = null; long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858660L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return t;
    }

    public void setRoute(String tabName, Class<? extends com.telmeno.core.base.common.c> c) {
        long startTime = System.currentTimeMillis(); route = new Pair<>(tabName, c); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858660L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    public Pair<String, Class<? extends com.telmeno.core.base.common.c>> takeRoute() {
        long startTime = System.currentTimeMillis(); Pair<String, Class<? extends com.telmeno.core.base.common.c>> r = route;
        route = null;long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858660L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return r;
    }
}
