/*
 * Accumulates app usage time in the default preferences in one-minute periods. startTiming stamps
 * the start and posts this Runnable to a background HandlerThread; each time run fires, it credits
 * a full minute and starts the next period. stopTiming credits a partial period and cancels the
 * pending run. getUsageTime adds the stored total to the time elapsed in the period still running.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 用户使用时间记录
 */
public class UsageTimer implements Runnable, TimerLifecycle {
    private static final String usageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Length of one timing period; each run credits exactly this much.
     */
    private static final int TIMEOUT_MS = 60 * 1000;

    private static class InstanceHolder {
        private static final UsageTimer instance = new UsageTimer();
    }

    private TimerHandler handler;
    private long startTime;
    /**
     * Loaded once when the singleton is built, and addElapsed adds onto this in-memory copy rather
     * than reading the preferences again.
     */
    private long totalTime = PrefsHelper.getDefault(AppContextHolder.getContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    private UsageTimer() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        this.handler = new TimerHandler(handlerThread.getLooper());
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.instance;
    }

    public long getUsageTime() {
        long curTime = 0;
        // A startTime of 0 means no period is running, so only a live period adds to the result.
        if (startTime != 0) {
            curTime = SystemClock.uptimeMillis() - startTime;
        }
        long totalTime = PrefsHelper.getDefault(AppContextHolder.getContext()).getLong(usageKey, 0);
        return curTime + totalTime;
    }

    @Override
    public void resume() {
        startTiming();
    }

    @Override
    public void startTiming() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, TIMEOUT_MS);
    }

    @Override
    public void pause() {
        stopTiming();
    }

    @Override
    public void stopTiming() {
        if (startTime != 0) {
            long sessionTime = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // 一个计时周期，保存时长结束，暂停计时
            if (sessionTime < TIMEOUT_MS) {
                addElapsed(sessionTime);
            }
        }
        // Cancels the pending run so that no minute is credited after timing stops.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // 一个计时周期，保存时长，并开始下一周期的计时
        startTime = 0;
        // Example: three runs credit 180000 ms, and a stop 20 s into the fourth period adds 20000,
        // for 200000 ms in total.
        addElapsed(TIMEOUT_MS);
        startTiming();
    }

    private void addElapsed(long ms) {
        PrefsHelper prefs = PrefsHelper.getDefault(AppContextHolder.getContext());
        totalTime += ms;
        prefs.putLong(usageKey, totalTime);
        prefs.commitChanges();
    }

    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }
    }
}
