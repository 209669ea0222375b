/*
 * Holds back Runnables that open ad SDK pages while an intercept flag is set, and runs them once
 * the flag is cleared. interceptRun looks up the callback registered in AppConfigManager and, only
 * when it is an ADSdkPageLaunchChecker, passes the Runnable to that instance's check, so queuing
 * happens on the registered instance, which need not be this one. The queue keeps weak references,
 * so a Runnable no longer referenced elsewhere can vanish before it runs. add and run lock on the
 * instance.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.RunInterceptor;

public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    /**
     * Created lazily by the first add; null means nothing has ever been queued.
     */
    private List<WeakReference<Runnable>> mAdSdkPageLauncherCache;

    private boolean mIsIntercept = false;

    @Override
    public boolean interceptRun(Runnable runnable) {
        RunInterceptor<Runnable> callback = AppConfigManager.getInstance().getCallback();
        if (callback != null) {
            // Any other callback type, or none, gives false, meaning the Runnable was not
            // intercepted.
            if (callback instanceof ADSdkPageLaunchChecker) {
                ADSdkPageLaunchChecker checker = (ADSdkPageLaunchChecker) callback;
                return checker.check(runnable);
            }
        }

        return false;
    }

    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
        // Clearing the flag flushes the queue at once; setting it to true only starts queuing.
        if (!mIsIntercept) {
            run();
        }
    }

    public boolean check(Runnable runnable) {
        if (mIsIntercept) {
            add(runnable);
            return true;
        }
        return false;
    }

    private void add(Runnable data) {
        // 线程安全
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                mAdSdkPageLauncherCache = new ArrayList<>();
            }
            mAdSdkPageLauncherCache.add(new WeakReference<>(data));
        }
    }

    private void run() {
        // 线程安全
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                return;
            }
            // Runs the queued Runnables in insertion order, on the thread that called
            // setIsIntercept(false), while holding the lock.
            for (WeakReference<Runnable> runnableWeakReference : mAdSdkPageLauncherCache) {
                // Entries whose Runnable has already been garbage collected are skipped.
                if (runnableWeakReference != null && runnableWeakReference.get() != null) {
                    Runnable runnable = runnableWeakReference.get();
                    runnable.run();
                }
            }
            // Every entry is dropped after the pass, whether it ran or was collected, so none runs
            // twice.
            mAdSdkPageLauncherCache.clear();
        }
    }
}
