package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches what an ad does while it shows: whether the SDK's own screen opened (an activity whose class name holds
 * one of the monitor's tags), whether the ad's resource is the one shown last time, and whether a click hit the
 * same resource as the click before.
 */
public class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, Boolean> opened = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private String lastResourceId;
    private String lastClickedResourceId;
    private boolean watching;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** Starts watching for an activity whose class name holds one of the tags. */
    public synchronized void startMonitor(String key, List<String> tags) {
        monitors.put(key, tags);
        opened.put(key, false);
        if (!watching && AdCoreConfig.getApplication() != null) {
            watching = true;
            AdCoreConfig.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    onActivityOpened(activity.getClass().getName());
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    private synchronized void onActivityOpened(String className) {
        for (Map.Entry<String, List<String>> monitor : monitors.entrySet()) {
            for (String tag : monitor.getValue()) {
                if (className.contains(tag)) {
                    opened.put(monitor.getKey(), true);
                }
            }
        }
    }

    /** Stops the watch; true when the SDK's screen opened while it ran. */
    public synchronized boolean stopMonitor(String key) {
        monitors.remove(key);
        Boolean result = opened.remove(key);
        return result != null && result;
    }

    /** Keeps the shown ad's resource id; true when the last ad of that kind showed the same resource. */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        String last = lastResourceIds.put(type, resourceId);
        lastResourceId = resourceId;
        return resourceId != null && resourceId.equals(last);
    }

    /** A click happened: true when the click before was on the same resource. */
    public synchronized boolean isClickSame() {
        boolean same = lastResourceId != null && lastResourceId.equals(lastClickedResourceId);
        lastClickedResourceId = lastResourceId;
        return same;
    }
}
