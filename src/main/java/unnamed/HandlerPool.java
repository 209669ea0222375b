/*
 * Spreads Runnables over two HandlerThreads. For each post it picks the handler with the fewest
 * messages sent but not yet dispatched. CountingHandler keeps that count by adding one on each
 * send and subtracting one after each dispatch. startThreads must run before any post, because
 * until then the slots are null and reading a slot's count fails.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerPool {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int THREAD_COUNT = 2;

    /**
     * The slots are filled by startThreads, one handler per started thread.
     */
    private final CountingHandler[] handlers = new CountingHandler[THREAD_COUNT];

    public void startThreads() {
        for (int i = 0; i < THREAD_COUNT; i++) {
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            handlerThread.start();
            this.handlers[i] = new CountingHandler(handlerThread.getLooper());
        }
    }

    public void post(Runnable runnable) {
        postOrRun(runnable, false);
    }

    public void postOrRun(Runnable runnable, boolean force) {
        if (runnable == null) {
            return;
        }
        Handler handler = pickLeastBusyHandler();
        if (handler != null) {
            // If the caller is already on the chosen handler's thread and force is false, the
            // runnable runs inline immediately. Otherwise, including whenever force is true, it is
            // queued.
            if (Looper.myLooper() == handler.getLooper() && !force) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        CountingHandler handler = pickLeastBusyHandler();
        if (handler != null) {
            // A delayed post counts as pending from the moment it is posted. It therefore adds to
            // its handler's load until it runs.
            handler.postDelayed(runnable, delay);
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // The runnable may have been queued on either thread, so every handler is asked to remove
        // it.
        for (CountingHandler handler : this.handlers) {
            handler.removeCallbacks(runnable);
        }
    }

    private CountingHandler pickLeastBusyHandler() {
        CountingHandler result = null;
        // Counting starts at Integer.MAX_VALUE and uses a strict less-than, so ties go to the
        // lower index. Counts {0,0} pick handler 0, and counts {3,1} pick handler 1.
        int count = Integer.MAX_VALUE;
        if (this.handlers.length > 0) {
            for (CountingHandler handler : this.handlers) {
                if (handler.pendingCount < count) {
                    count = handler.pendingCount;
                    result = handler;
                }
            }
            return result;
        }
        return result;
    }

    /**
     * post and postDelayed both route through sendMessageAtTime, which raises pendingCount. The
     * count drops only after dispatchMessage returns.
     */
    private static class CountingHandler extends Handler {
        private int pendingCount = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            this.pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The count drops after super returns, so a message that is still running counts as
            // load.
            this.pendingCount--;
        }
    }
}
