/*
 * Static shortcuts that hand each runnable to MainThreadPoster: post queues it for the main
 * thread, postDelayed waits first, and execute may run it inline.
 */
package unnamed;

/**
 * 主线程执行。
 */
public class MainThread {

    public static void post(Runnable runnable) {
        MainThreadPoster.postToMainThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadPoster.postToMainThreadDelayed(runnable, delayMillis);
    }

    /** 已在主线程则直接执行，否则投递到主线程。 */
    public static void execute(Runnable runnable) {
        MainThreadPoster.postToMainThreadOrRun(runnable, false);
    }
}
