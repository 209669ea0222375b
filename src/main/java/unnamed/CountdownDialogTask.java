/*
 * Keeps a countdown of remaining time-limit seconds running alongside a periodic task that wakes
 * every five minutes. Each run reads the stored seconds from UsageCounter: with none left it
 * fetches a dialog from AdConfig.showTimeLimitDialogTwo and keeps it, otherwise it dismisses any
 * showing dialog, calls the inherited stop() and starts an Android CountDownTimer for that many
 * seconds. While the timer runs, onTick writes the remaining seconds back through
 * UsageCounter.setCount about every ten seconds, so a later run can pick up from there. When the
 * timer ends, onFinish resets the UsageCounter marker and asks AdConfig for the dialog again. The
 * field remainingSeconds is shared between the timer callbacks and refreshCountdown, which uses it
 * to absorb small differences against the stored count.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 倒计时检测任务
 * 说明：每5分钟检测一次剩余时长
 *
 */
public class CountdownDialogTask extends PeriodicTask {

    /**
     * 目标时刻：20点
     */
    public static final int TARGET_HOUR = 20;

    /**
     * The hour after TARGET_HOUR, which is 21.
     */
    public static final int NEXT_HOUR = TARGET_HOUR + 1;

    /**
     * At most one timer is kept here; startCountdown cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only by cacheDialog, and only when AdConfig returns a non-null dialog; refreshCountdown
     * dismisses it if it is showing.
     */
    private BaseAntiDialog dialog;
    /**
     * Seconds left on the current timer, set by startCountdown and lowered by each onTick;
     * refreshCountdown compares it with the stored count.
     */
    private int remainingSeconds;

    public CountdownDialogTask() {
        // 300,000 ms is five minutes between runs.
        setInterval(300_000);//5分钟检测
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        
        DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        refreshCountdown();

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void refreshCountdown() {
        long startTime = System.currentTimeMillis();
        
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        AdConfig manager = AdLoadManager.getInstance().getConfig();
        // Read as a number of seconds, the same kind of value that onTick stores with setCount.
        int finalTriggerTime = UsageCounter.getInstance().readCount();
        // Zero or a negative value means no saved countdown remains, so only the dialog is fetched
        // and no timer is started.
        if (finalTriggerTime <= 0) {
            DebugLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            cacheDialog(manager);
        } else {
            //关闭弹窗
            if (dialog != null && dialog.isShowing()){
                // The dialog is closed before a new countdown starts, so it does not stay on
                // screen while time remains.
                dialog.dismiss();
            };
            //清空计时任务
            stop();
            // Measures how far the stored count is from the in-memory count, for example stored
            // 295 against remainingSeconds 300 gives 5.
            int fixDiff = Math.abs(finalTriggerTime - remainingSeconds);
            // A gap of 1 to 10 seconds keeps the in-memory value, so the example above restarts at
            // 300. A gap of 15 keeps the stored value instead. A gap of 0 changes nothing either
            // way.
            if (fixDiff > 0 && fixDiff <= 10) {
                DebugLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + fixDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                finalTriggerTime = remainingSeconds;//差值不超过10秒时沿用当前剩余秒数
            }
            startCountdown(finalTriggerTime);
        }

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the milliseconds until the next 20:00. During the whole of hour 20 (20:00 to 20:59)
     * the result is 0.
     */
    private long millisUntilTargetHour() {
        long startTime = System.currentTimeMillis();
        
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        //当前正是20点时不延迟
        if (currentHour == TARGET_HOUR) {

            long costMs = System.currentTimeMillis() - startTime;

            if (costMs > 1691034859068L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        }
        //距离今天20点的时长
        if (currentHour < TARGET_HOUR) {
            Calendar target = Calendar.getInstance();
            // Both times come from the same Calendar instance and MILLISECOND is never reset, so
            // the milliseconds cancel out and the result is a whole number of seconds.
            long now = target.getTimeInMillis();
            target.set(Calendar.HOUR_OF_DAY, TARGET_HOUR);
            target.set(Calendar.MINUTE, 0);
            target.set(Calendar.SECOND, 0);

            // At 18:30:00 this is 20:00:00 minus 18:30:00, which is 5,400,000 ms.
            long re = target.getTimeInMillis() - now;

            long costMs = System.currentTimeMillis() - startTime;

            if (costMs > 1691034859068L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return re;
        }
        Calendar target = Calendar.getInstance();
        long now = target.getTimeInMillis();
        // From hour 21 on, the target moves to tomorrow. Calendar rolls over month and year ends,
        // so at 21:15 the result is 22h45m, or 81,900,000 ms.
        target.add(Calendar.DAY_OF_YEAR, 1);
        target.set(Calendar.HOUR_OF_DAY, TARGET_HOUR);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        long re = target.getTimeInMillis() - now;

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return re;
    }

    /**
     * A null result leaves the previously cached dialog in place.
     */
    private void cacheDialog(AdConfig manager) {
        long startTime = System.currentTimeMillis();
        
        BaseAntiDialog cached = manager.showTimeLimitDialogTwo();
        if (cached != null) {
            dialog = cached;
        }

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void startCountdown(int seconds) {
        long startTime = System.currentTimeMillis();
        
        // Cancelling first keeps two timers from ticking and writing the count at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Multiplying by a long keeps large second counts from overflowing int.
        long millisInFuture = seconds * 1000L;
        // Set before the timer starts, so refreshCountdown has a value to compare with even before
        // the first tick.
        remainingSeconds = seconds;
        // Ticks arrive every 1000 ms, and millisUntilFinished is floored to whole seconds.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startTime1 = System.currentTimeMillis();
                
                remainingSeconds = (int) (millisUntilFinished / 1000);
                // Both branches give remainingSeconds / 60 and remainingSeconds % 60. For 125
                // seconds that is 2 minutes and 5 seconds, which is not logged. For 130 seconds it
                // is 2 and 10, which is logged and saved.
                int mins = (remainingSeconds == 0) ? 0 : remainingSeconds / 60;
                int sece = (mins == 0) ? remainingSeconds : remainingSeconds % 60;
                // Only seconds values of 0, 10, 20 and so on get past this check, so the stored
                // count is refreshed roughly every ten seconds and can lag by up to nine.
                if ((sece % 10) == 0) {
                    String timeText = String.format(Locale.CHINA,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), mins, sece);
                    DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), timeText);
                    // 更新时间
                    UsageCounter.getInstance().setCount(remainingSeconds);
                }

                long costMs1 = System.currentTimeMillis() - startTime1;

                if (costMs1 > 1691034859068L) {
                    System.out.println(costMs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long startTime1 = System.currentTimeMillis();
                
                DebugLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When the countdown reaches zero, the marker is reset and the time-limit dialog
                // is requested again.
                resetCounters();

                long costMs1 = System.currentTimeMillis() - startTime1;

                if (costMs1 > 1691034859068L) {
                    System.out.println(costMs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        countDownTimer.start();
        //计时器的设置
        DebugLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the UsageCounter marker first, then fetches a fresh AdConfig and requests the dialog
     * from it.
     */
    private void resetCounters() {
        long startTime = System.currentTimeMillis();
        
        UsageCounter.getInstance().resetMarker();
        AdConfig manager = AdLoadManager.getInstance().getConfig();
        BaseAntiDialog executed = manager.showTimeLimitDialogTwo();

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stops the periodic schedule, sets the new delay, restarts it through start2 and then logs
     * the delay as hours, minutes and seconds.
     */
    private void showRemaining(long delayMillis) {
        long startTime = System.currentTimeMillis();
        
        stop();
        setDelay(delayMillis);
        start2();
        formatTime(delayMillis);

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void formatTime(long millis) {
        long startTime = System.currentTimeMillis();
        
        // For 3,725,000 ms the total is 3725 s, giving 1 hour, 5 seconds and (3725 - 3600 - 5) /
        // 60 = 2 minutes.
        int totalSeconds = (int) (millis / 1000);
        int hours = (totalSeconds == 0) ? 0 : totalSeconds / 3600;
        int seconds = (totalSeconds == 0) ? 0 : totalSeconds % 60;
        int minutes = (totalSeconds - hours * 3600 - seconds) / 60;
        String formatted = String.format(Locale.CHINA,
                StringDecoder.decode(new byte[]{}, new byte[]{}), hours, minutes, seconds);
        //时间状态输出
        DebugLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                formatted);

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isTargetHour(int hour) {
        long startTime = System.currentTimeMillis();
        
        boolean re = hour == TARGET_HOUR;

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return re;
    }

    private boolean isRestDay(int dayOfWeek) {
        long startTime = System.currentTimeMillis();
        
        // Friday, Saturday and Sunday count as rest days, and every other day does not.
        boolean re = dayOfWeek == Calendar.FRIDAY || dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return re;
    }

    @Override
    public void pause() {
        long startTime = System.currentTimeMillis();
        
        // Delegates to PeriodicTask and adds only the timing check.
        super.pause();

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        long startTime = System.currentTimeMillis();
        
        // Delegates to PeriodicTask and adds only the timing check.
        super.resume();

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
