/*
 * Runs a task repeatedly through a Handler: the first tick waits periodMs and each later tick
 * waits initialDelayMs. Once a first tick or a fire has run, a flag stored in PrefsStore makes
 * later instances skip the periodMs delay. start saves the task and delays and calls scheduleNext,
 * which posts START or CONTINUE only when idle; the handler turns these into delayed TICK messages
 * that run the task and reschedule themselves. cancelTicks and fire stop the chain and mark the
 * ticker idle so that scheduleNext can restart it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * 首次运行前延迟 periodMs，首次运行后持久化标记，之后按 initialDelayMs 间隔重复执行。
 */
class PeriodicTicker {
    /**
     * Message codes for TickHandler: START and CONTINUE only post the first TICK, and TICK
     * messages reschedule themselves.
     */
    private static final int START = 1;
    private static final int RESET = 0;
    private static final int CONTINUE = 2;
    private static final int TICK = 3;


    private Runnable task;
    /**
     * Delay before the first TICK while the flag is unset; it is also written into that message's
     * arg1 as a marker.
     */
    private long periodMs;
    /**
     * Delay between all later TICKs, and before the first one once the flag is stored.
     */
    private long initialDelayMs;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * ticker, so scheduled ticks run on that thread.
     */
    private Handler handler = new TickHandler();
    private PrefsStore prefs;
    /**
     * Mirrors the stored flag; it is true once a first TICK or a fire has run, on this instance or
     * an earlier one.
     */
    private boolean savedFlag;
    /**
     * True when no TICK chain should be pending; it stops scheduleNext from starting a second
     * chain.
     */
    private boolean idle;

    public PeriodicTicker() {

        prefs = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        savedFlag = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        idle = true;

    }

    /**
     * Removes only pending TICK messages, then lets scheduleNext start over.
     */
    void cancelTicks() {
        long costTime = System.currentTimeMillis();
        handler.removeMessages(TICK);
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        idle = true;

        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void scheduleNext() {
        long costTime = System.currentTimeMillis();
        // START and CONTINUE are posted rather than a TICK, so the delay counts from when the
        // handler processes them.
        if (idle) {
            if (!savedFlag) {
                handler.sendEmptyMessage(START);

            } else {
                handler.sendEmptyMessage(CONTINUE);

            }
        }
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set even when nothing was posted, so repeated calls keep a single chain.
        idle = false;

        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void start(Runnable runnable, long periodMs, long initialDelayMs) {
        long costTime = System.currentTimeMillis();
        task = runnable;
        this.periodMs = periodMs;
        this.initialDelayMs = initialDelayMs;
        scheduleNext();
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Runs the task at once on the caller's thread after cancelling ticks; the chain stays stopped
     * until scheduleNext is called.
     */
    void fire() {
        long costTime = System.currentTimeMillis();
        cancelTicks();
        task.run();
        // A forced run counts as the first run, so the flag is stored and later starts use
        // CONTINUE.
        if (!savedFlag) {
            persistFlag();
        }
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void persistFlag() {
        long costTime = System.currentTimeMillis();
        savedFlag = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class TickHandler extends Handler {

        private TickHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            long costTime = System.currentTimeMillis();
            switch (message.what) {
                case CONTINUE:
                    sendEmptyMessageDelayed(TICK, initialDelayMs);
                    break;
                case START:
                    Message temp = Message.obtain();
                    temp.what = TICK;
                    // Only this message has arg1 equal to periodMs, because empty messages carry
                    // arg1 0; this lets the TICK case spot the first run. Example: periodMs 60000
                    // gives arg1 60000.
                    temp.arg1 = (int) periodMs;
                    sendMessageDelayed(temp, periodMs);
                    break;
                case TICK:
                    task.run();
                    // 首次执行的消息带有 arg1 标记
                    if (message.arg1 == periodMs) {
                        persistFlag();
                    }
                    // Every TICK schedules the next, so the chain runs until cancelTicks removes
                    // it.
                    sendEmptyMessageDelayed(TICK, initialDelayMs);
                    break;
                case RESET:
                    removeMessages(TICK);
                    sendEmptyMessageDelayed(TICK, initialDelayMs);
            }
            long elapsed = System.currentTimeMillis() - costTime;
            if (elapsed > 1691034858491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
