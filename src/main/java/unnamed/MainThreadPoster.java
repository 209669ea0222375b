/*
 * Moves Runnables onto the Android main thread or onto background threads. Main-thread work goes
 * through one lazily created Handler bound to the main Looper. Immediate background work is passed
 * to CachedExecutor, while delayed background work goes to a Handler on a single lazily started
 * HandlerThread. The two Handlers are static state shared by all callers, and the cancel methods
 * can remove only callbacks still queued on those Handlers. Null runnables are ignored by every
 * method.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

public class MainThreadPoster {

    /**
     * Nothing in this class quits this thread, so once started its Looper stays alive for the rest
     * of the process.
     */
    private static HandlerThread workerThread;
    /**
     * Created together with workerThread in ensureWorkerHandler. It stays null until the first
     * delayed background post, which is why cancelBackground checks it.
     */
    private static Handler workerHandler;
    /**
     * Set lazily, either by the double-checked block in postToMainThreadOrRun or by
     * ensureMainHandler. Both lock on the class object, so only one Handler is assigned.
     */
    private static Handler mainHandler;

    /**
     * Runs the task inline when the caller is already on the main thread and forcePost is false,
     * and otherwise queues it on the main Handler. For example, from the main thread with
     * forcePost false the runnable finishes before this method returns; with forcePost true it
     * runs on a later pass of the main loop.
     */
    public static void postToMainThreadOrRun(Runnable runnable, boolean forcePost) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1691034858943L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The check is done twice, so the lock is taken only while the Handler does not exist yet.
        if (mainHandler == null) {
            synchronized (MainThreadPoster.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Comparing Loopers identifies the main thread. A thread without a Looper gets null from
        // myLooper, so it always posts.
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always posts, even from the main thread, so the task runs only after the current main-thread
     * work has returned.
     */
    public static void postToMainThread(Runnable runnable) {
        long start = System.currentTimeMillis();
        postToMainThreadOrRun(runnable, true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToMainThreadDelayed(Runnable runnable, long delayMillis) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1691034858943L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The Handler must exist before postDelayed. This path enters the synchronized method on
        // every call instead of checking first.
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static synchronized void ensureMainHandler() {
        long start = System.currentTimeMillis();
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Such tasks run on CachedExecutor's pool and never enter workerHandler's queue, so
     * cancelBackground cannot withdraw them.
     */
    public static void postToBackground(Runnable runnable) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1691034858943L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        CachedExecutor.submit(runnable);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All delayed background tasks share the one worker thread and run one at a time, so a long
     * task holds back every later one.
     */
    public static void postToBackgroundDelayed(Runnable runnable, long delayMillis) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1691034858943L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureWorkerHandler();
        workerHandler.postDelayed(runnable, delayMillis);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureWorkerHandler() {
        long start = System.currentTimeMillis();
        if (workerHandler == null) {
            synchronized (MainThreadPoster.class) {
                if (workerHandler == null) {
                    workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The thread must be started first, because getLooper waits until the thread
                    // has prepared its Looper.
                    workerThread.start();
                    workerHandler = new Handler(workerThread.getLooper());
                }
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes every pending post of this exact Runnable instance from the worker queue; a task
     * already running is unaffected.
     */
    public static void cancelBackground(Runnable runnable) {
        long start = System.currentTimeMillis();
        if (runnable != null && workerHandler != null) {
            workerHandler.removeCallbacks(runnable);
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A task that postToMainThreadOrRun ran inline was never queued, so there is nothing here to
     * remove.
     */
    public static void cancelMainThread(Runnable runnable) {
        long start = System.currentTimeMillis();
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
