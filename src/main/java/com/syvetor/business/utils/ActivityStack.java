package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's living activities, oldest first. It follows them through the Application's lifecycle callbacks,
 * which it registers when first asked for, so the app asks for it at start.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    ActivityStack stack = new ActivityStack();
                    AppContextHolder.getApplication().registerActivityLifecycleCallbacks(stack);
                    instance = stack;
                }
            }
        }
        return instance;
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The simple class name of the top activity, or "" when there is none. */
    public String getTopActivityName() {
        Activity activity = getTopActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    /** The full class name of the top activity, or "" when there is none. */
    public String getTopActivityPath() {
        Activity activity = getTopActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
