/*
 * Static aliases over MainThreadPoster, where several names map to the same call. For example,
 * runOnUiThread(r), run(r) and post(r, false) behave identically. The background variants go
 * through postToBackground or its delayed form.
 */
package unnamed;

/**
 * 切换线程执行：主线程、后台线程池，或排在后台工作线程上稍后执行。
 */
public class DelayedRunner {

    /**
     * Maps to postToMainThread, unlike post(runnable, false), which may run the runnable in place.
     */
    public static void post(Runnable runnable) {
        MainThreadPoster.postToMainThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadPoster.postToMainThreadDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        MainThreadPoster.postToMainThreadOrRun(runnable, false);
    }

    /** forcePost 为 false 时在主线程上直接执行，否则排到主线程队列 */
    public static void post(Runnable runnable, boolean forcePost) {
        MainThreadPoster.postToMainThreadOrRun(runnable, forcePost);
    }

    public static void runOnUiThread(Runnable runnable, boolean forcePost) {
        MainThreadPoster.postToMainThreadOrRun(runnable, forcePost);
    }

    public static void run(Runnable runnable) {
        MainThreadPoster.postToMainThreadOrRun(runnable, false);
    }

    public static void postBackground(Runnable runnable) {
        MainThreadPoster.postToBackground(runnable);
    }

    /**
     * Same call as postBackground and runAsync.
     */
    public static void runInBackground(Runnable runnable) {
        MainThreadPoster.postToBackground(runnable);
    }

    public static void runAsync(Runnable runnable) {
        MainThreadPoster.postToBackground(runnable);
    }

    /** 排到后台工作线程的队列里，依次执行。 */
    public static void runDelayed(Runnable runnable) {
        // A delay of 0 keeps the same background queue as the delayed form.
        runDelayed(runnable, 0);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        MainThreadPoster.postToBackgroundDelayed(runnable, delayMillis);
    }
}
