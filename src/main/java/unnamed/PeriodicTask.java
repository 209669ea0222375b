/*
 * Base for tasks that call their own run() again and again on the main thread by posting a Handler
 * message. start2 posts the first tick, either at once or after a one-time delay set with
 * setDelay. Each tick handled by TickHandler clears that delay, runs the subclass, and posts the
 * next tick after interval milliseconds unless stop() was called during run(). pause drops queued
 * ticks and resume posts one again, while subclasses tune timing through setInterval and setDelay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public abstract class PeriodicTask implements TaskController, Runnable {
    /**
     * One message code for all ticks, so a single removeMessages call clears every pending one.
     */
    private static final int MSG_TICK = 1;
    /**
     * 10000 ms, that is 10 seconds between ticks, until setInterval changes it.
     */
    protected static final int DEFAULT_INTERVAL = 10000;
    protected Handler handler;
    private int interval = DEFAULT_INTERVAL;
    /**
     * Reset to false at the start of each tick, so only a stop() made inside run() ends the loop;
     * a stop from outside works by removing the queued message.
     */
    private boolean stopped;
    /**
     * One-shot delay for the first tick; zero or a negative value means start2 posts immediately.
     */
    private long delayOverride = 0;

    protected final class TickHandler extends Handler {

        private TickHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long _st = System.currentTimeMillis();
            try {
                // Cleared before run(), so a later start2 starts at once unless run() sets a delay
                // again.
                delayOverride = 0;
                stopped = false;
                PeriodicTask.this.run();
                // For example, if run() calls stop(), stopped is true here and no further tick is
                // posted.
                if (!stopped) {
                    this.sendEmptyMessageDelayed(MSG_TICK, interval);
                }
            } finally {
                long _et = System.currentTimeMillis();
                long _wt = (_et - _st);
                if (_wt > 1691034859067L) {

                    System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                }

            }

        }
    }

    protected PeriodicTask() {
        // The main looper makes run() always execute on the UI thread, whatever thread built the
        // task.
        handler = new TickHandler(Looper.getMainLooper());
    }

    @Override
    public void start2() {
        long _st = System.currentTimeMillis();
        try {
            // For example, setDelay(3000) followed by start2 gives a first tick after 3 seconds,
            // while a delay of 0 ticks right away.
            if (delayOverride > 0) {
                handler.sendEmptyMessageDelayed(MSG_TICK, delayOverride);
                DebugLogger.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }),
                        StringDecoder.decode(new byte[]{ }, new byte[]{ }) + delayOverride);
            } else {
                handler.sendEmptyMessage(MSG_TICK);
            }
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859067L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    @Override
    public void stop() {
        long _st = System.currentTimeMillis();
        try {
            stopped = true;
            // Removes queued ticks. When called from inside run(), the stopped flag also stops the
            // re-post that follows.
            handler.removeMessages(MSG_TICK);
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859067L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    protected void setInterval(int interval) {
        long _st = System.currentTimeMillis();
        try {
            // Applies from the next post on; a tick already queued keeps the delay it was posted
            // with.
            this.interval = interval;
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859067L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    protected void setDelay(long milli) {
        long _st = System.currentTimeMillis();
        try {
            this.delayOverride = milli;
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859067L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    @Override
    public void resume() {
        long _st = System.currentTimeMillis();
        try {
            // Waits a full interval, not the time that was left before pause.
            handler.sendEmptyMessageDelayed(MSG_TICK, interval);
            DebugLogger.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }),
                    StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859067L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    @Override
    public void pause() {
        long _st = System.currentTimeMillis();
        try {
            // Leaves stopped untouched, so a later resume restarts the chain.
            handler.removeMessages(MSG_TICK);
            DebugLogger.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }),
                    StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859067L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }
}
