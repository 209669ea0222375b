/*
 * Buffers statistics events in a StatEventHandler queue and drives its uploads from a dedicated
 * HandlerThread. The constructor passes itself to the queue, which it can do because it also
 * implements FlushScheduler, then creates the thread's Handler and immediately requests a flush,
 * an upload with argument 1 and a delayed flush. record saves an event, requests an upload with
 * the batch size and arms a 15-second timer. The scheduled flag makes scheduleFlush skip posting
 * while a run is pending, and run clears that flag before it requests the default upload.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 日志落地控制器
 * 采取独立线程操作
 */
public final class StatScheduler implements Runnable, StatRecorder, FlushScheduler {

    /**
     * Passed to requestUpload on every record call.
     */
    private static final int BATCH_SIZE = 20;
    /**
     * 15 seconds, or 15000 ms: the delay between arming the timer and run.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

    private final StatEventHandler queue;
    /**
     * Not final, because cancel sets it to null.
     */
    private Handler handler;
    /**
     * True from the moment scheduleFlush posts until run starts. It is volatile because run writes
     * it on the handler thread while scheduleFlush reads it on the caller's thread.
     */
    private volatile boolean scheduled;

    public StatScheduler(StatConfig config) {
        queue = new StatEventHandler(config, this);
        handler = StatUtils.createHandler(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The handler is created on the line above because scheduleFlush(1) posts to it at the end
        // of this startup sequence.
        queue.requestFlush();
        queue.requestUpload(1);
        scheduleFlush(1);
    }

    @Override
    public void record(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        // Saving first means the new event is already in the queue when requestUpload(BATCH_SIZE)
        // is called.
        queue.saveStat(eventName, params);
        queue.requestUpload(BATCH_SIZE);
        // When a timer is already pending this returns without posting, so a burst of records
        // shares one delayed run. The value 3 only appears in log text.
        scheduleFlush(3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordJson(JSONObject content) {
        long startTime = System.currentTimeMillis();
        // Unlike record, this neither requests an upload nor arms the timer.
        queue.enqueueEvent(content);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        // Unlike run, this leaves the scheduled flag and any pending timer untouched.
        queue.requestDefaultUpload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        // Does nothing unless a run is pending; scheduled stays true afterwards.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // Cleared first, so a scheduleFlush during or after this upload request can post a new
        // timer.
        scheduled = false;
        queue.requestDefaultUpload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void scheduleFlush(int msg) {
        long startTime = System.currentTimeMillis();
        // msg only tags the log text; it does not change the delay.
        StatUtils.logTiming(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

        if (scheduled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858473L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        scheduled = true;
        StatUtils.logTiming(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        // Always FLUSH_DELAY_MS, whatever msg is. Example: with calls at t=0 and t=5 s, only the
        // first call posts, and run fires at t=15 s.
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
