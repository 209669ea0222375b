/*
 * Routes statistics events through a filter before they reach a cache-and-network recorder, and
 * flushes that recorder when the app has no started activities. getInstance lazily builds one
 * shared instance with double-checked locking on the volatile field, and the constructor wraps a
 * StatCacheNetController as the delegate. setFilter stores the interceptor and registers activity
 * lifecycle callbacks on the application obtained from the scene-ad service; those callbacks count
 * started activities and call flush once the count drops to zero. setFilter must run before
 * record, because record calls the interceptor without a null check.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatInterceptor;

import org.json.JSONObject;

public final class StatRecorderImpl implements StatRecorder {

    /**
     * Volatile so that a thread reading a non-null reference outside the lock also sees the fully
     * constructed object.
     */
    private static volatile StatRecorderImpl instance;
    /**
     * Receives every event the interceptor lets through and every flush; it is fixed at
     * construction and never replaced.
     */
    private final StatRecorder cacheDelegate;

    /**
     * Set by setFilter and read by record on each event; it stays null until setFilter runs.
     */
    private StatInterceptor interceptor;

    public static StatRecorderImpl getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // The outer check skips locking once the instance exists; the inner check, made while
            // holding the lock, stops two threads that both saw null from building two instances.
            // Only the context from the first successful call is used, and contexts passed later
            // are ignored.
            if (instance == null) {
                synchronized (StatRecorderImpl.class) {
                    if (instance == null) {
                        instance = new StatRecorderImpl(context);
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858472L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private StatRecorderImpl(Context context) {
        // The context is handed straight to the delegate; this class keeps no reference to it.
        cacheDelegate = new StatCacheNetController(context);
    }

    public void setFilter(StatInterceptor interceptor) {
        long startTime = System.currentTimeMillis();
        this.interceptor = interceptor;
        // The callbacks are registered on the Application, so they fire for every activity in the
        // process. Each call of setFilter registers a new callback object with its own counter.
        ServiceLocator.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts activities between onStart and onStop. Android starts the next activity
            // before it stops the previous one, so moving between screens keeps this count above
            // zero.
            private int startedActivityCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034858472L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long startTime = System.currentTimeMillis();
                // Paired with the decrement in onActivityStopped; these two callbacks are the only
                // places the counter changes.
                ++startedActivityCount;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034858472L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034858472L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034858472L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long startTime = System.currentTimeMillis();
                --startedActivityCount;
                // Example: two started activities give a count of 2. Stopping one leaves 1 and
                // nothing is flushed. Stopping the second leaves 0 and triggers flush, which is
                // the point where the app has moved to the background.
                onAllActivitiesStopped();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034858472L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034858472L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034858472L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void onAllActivitiesStopped() {
                long startTime = System.currentTimeMillis();
                // While any activity is still started the app is visible, so pending events stay
                // in the delegate.
                if (startedActivityCount > 0) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1691034858472L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Calls the outer recorder's flush, which forwards to the delegate.
                flush();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034858472L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858472L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void record(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        // When intercept returns true the event is dropped: it is only logged with its name and
        // never reaches the delegate. When it returns false, eventName and params pass to the
        // delegate unchanged.
        if (!interceptor.intercept(eventName, params)) {
            cacheDelegate.record(eventName, params);
        } else {
            LogUtils2.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858472L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        // Forwards directly; flushes are not filtered by the interceptor.
        cacheDelegate.flush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858472L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
