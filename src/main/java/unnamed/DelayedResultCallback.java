/*
 * Delivers a fallback value to a wrapped callback if nothing answers in time. The constructor
 * schedules a main-thread task that, after delayMs, passes the preset data through onResult and
 * then runs the optional finish hook. An earlier onResult call cancels that scheduled task and
 * forwards its own value instead, so the fallback normally arrives only when no real result came
 * first.
 */
package unnamed;

public class DelayedResultCallback<T> implements com.telmeno.core.adcore.core.ResultCallback<T> {
    private final com.telmeno.core.adcore.core.ResultCallback<T> callback;
    private final Runnable postedRunnable;
    private Runnable onFinished;

    public DelayedResultCallback(com.telmeno.core.adcore.core.ResultCallback<T> callback, int delayMs, T data) {
        this.callback = callback;
        // The same Runnable instance is kept so that onResult can cancel exactly this posted task.
        this.postedRunnable = () -> finish(data);
        MainThreadPoster.postToMainThreadDelayed(this.postedRunnable, delayMs);
    }

    private void finish(T data) {
        long timeMillis = System.currentTimeMillis();
        this.onResult(data);
        // The finish hook runs only on the timeout path, because a direct onResult call never
        // reaches it. For that reason setOnFinished only matters if it is called before the delay
        // expires.
        if (this.onFinished != null) {
            this.onFinished.run();
        }
        long timeMillis3 = System.currentTimeMillis() - timeMillis;
        if (timeMillis3 > 1691034858650L) {
            System.out.println(timeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T data) {
        long timeMillis = System.currentTimeMillis();
        // Cancelling first keeps the delayed fallback from firing after a real result has already
        // been forwarded.
        MainThreadPoster.cancelMainThread(this.postedRunnable);
        if (this.callback != null) {
            this.callback.onResult(data);
        }
        long timeMillis3 = System.currentTimeMillis() - timeMillis;
        if (timeMillis3 > 1691034858650L) {
            System.out.println(timeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOnFinished(Runnable onFinished) {
        long timeMillis = System.currentTimeMillis();
        this.onFinished = onFinished;
        long timeMillis3 = System.currentTimeMillis() - timeMillis;
        if (timeMillis3 > 1691034858650L) {
            System.out.println(timeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
