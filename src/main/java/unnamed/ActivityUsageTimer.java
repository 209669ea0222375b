/*
 * Measures how long the app stays in the foreground after a chosen Activity has appeared, and
 * reports that time with a per-day count of that Activity's starts. Lifecycle callbacks drive it:
 * onActivityStarted counts starts of the target, onActivityResumed creates a PeriodicTicker on the
 * target's first resume and opens a session, and onActivityStopped refreshes usageTime or, when
 * count is zero, closes the session with an immediate report. Each report submits a UsageReport to
 * CachedExecutor and then posts onTick through MainThreadPoster, which restarts or clears the
 * session clock. The count and day are kept in a PrefsStore so they outlive the process.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.common.UsageReport;

import java.util.Calendar;

/**
 * 记录某个Activity的前台使用时长和当天的启动次数，
 * 并进行上报。
 */
public class ActivityUsageTimer {

    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Delay before the first report, in ms (60 s); it is passed as PeriodicTicker's periodMs,
     * which that class uses only for the first tick while its stored flag is unset.
     */
    private static final int FIRST_DELAY_MS = 60000;

    /**
     * Gap between later reports, in ms (180 s); it becomes PeriodicTicker's initialDelayMs, the
     * delay before every later tick.
     */
    private static final int INTERVAL_MS = 180000;
    public static final String KEY_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String KEY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});


    /** 不参与计时的Activity名称关键字 */
    public static final String[] EXCLUDED_ACTIVITY_KEYWORDS = new String[]{};

    /**
     * Compared for exact equality with an Activity's canonical class name; only this Activity
     * counts starts and creates the ticker.
     */
    private final String targetActivityName;
    private PrefsStore prefs;

    /**
     * Starts of the target on the day held in dayOfYear; the two are saved together, and only the
     * day-of-year number is compared, so the count resets whenever that number changes.
     */
    private int dailyCount;
    private int dayOfYear;

    /**
     * Null until the target is first resumed, and never set back to null; isTimerRunning treats
     * non-null as running.
     */
    private PeriodicTicker ticker;

    /**
     * Wall-clock start of the current measurement window; 0 means no session is open, which
     * onActivityResumed checks before opening one.
     */
    private long sessionStartTime;
    /**
     * Milliseconds from sessionStartTime to its last refresh; this is the value sent in each
     * UsageReport, and resetSession zeroes it.
     */
    private long usageTime;
    /**
     * Tells the reset after a forced report to close the session instead of starting a new window.
     */
    private boolean sessionEnded;
    /**
     * Built once, so the same Runnable instance is posted after every report.
     */
    private final Runnable tickRunnable;

    public ActivityUsageTimer(String targetActivity) {
        this.targetActivityName = targetActivity;
        this.tickRunnable = () -> onTick();
        this.sessionStartTime = 0;
        this.usageTime = 0;
        this.sessionEnded = false;
        loadDailyCount();
    }

    /**
     * Posted by Reporter after each report; resetSession then either starts the next window or
     * closes the session.
     */
    private void onTick() {
        long costTime = System.currentTimeMillis();
        LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetSession();
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the stored count and day; if the stored day is not today the count starts at 0, e.g.
     * stored day 40 with count 5 on day 41 gives count 0 and day 41, but this is only written by
     * the next saveCounters.
     */
    private void loadDailyCount() {
        long costTime = System.currentTimeMillis();
        prefs = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // 跨天后重新计数
        if (dayOfYear != currentDay) {
            this.dailyCount = 0;
            this.dayOfYear = currentDay;
        }
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts only starts of the target Activity and saves right away instead of waiting for the
     * next report.
     */
    public void onActivityStarted(Activity activity) {
        long costTime = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long elapsed = System.currentTimeMillis() - costTime;
            if (elapsed > 1691034858491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With isStart false the count is left alone on the same day, so reportUsage can only roll the
     * day over; on a new day the count becomes 1 whatever isStart is. Example: day 41 with count
     * 3, a start on day 41 gives 4, and a report on day 42 gives count 1 and day 42.
     */
    private void updateDailyCount(boolean isStart) {
        long costTime = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        if (dayOfYear == currentDay) {
            if (isStart) {
                ++dailyCount;
            }
        } else {
            this.dailyCount = 1;
            this.dayOfYear = currentDay;
        }
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes both values on every call, through the PrefsStore opened in loadDailyCount.
     */
    private void saveCounters() {
        long costTime = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTimerRunning() {
        long costTime = System.currentTimeMillis();
        boolean isRunning = ticker != null;
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isRunning;
    }

    public void onActivityResumed(Activity activity, int count) {
        long costTime = System.currentTimeMillis();
        // On the target's first resume, start posts the first tick and marks the ticker busy, so
        // the scheduleNext call further down in this same call sends nothing.
        if (ticker == null && isTargetActivity(activity)) {
            ticker = new PeriodicTicker();
            // 首次延迟60秒，之后每隔3分钟执行一次
            ticker.start(new Reporter(), FIRST_DELAY_MS, INTERVAL_MS);
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (isTimerRunning()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A session is already open, so only the elapsed time is refreshed for the log.
            if (sessionStartTime != 0) {
                usageTime = getUsageTime();
                LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getUsageTimeAsSecond()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else {
                // Once the ticker exists, any non-excluded Activity can open a session, not only
                // the target.
                String activityName = activity.getClass().getSimpleName();
                if (!isExcludedActivity(activityName)) {
                    sessionStartTime = System.currentTimeMillis();

                    if (ticker != null) {

                        // After fire has cancelled the ticks this restarts the schedule; while
                        // ticks are pending it sends nothing.
                        ticker.scheduleNext();

                    }
                    LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils2.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityName);
                }

            }
        }
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityStopped(Activity activity, int count) {
        long costTime = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long elapsed = System.currentTimeMillis() - costTime;
            if (elapsed > 1691034858491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Refreshed on every stop, even when count is nonzero.
        this.usageTime = getUsageTime();
        if (count == 0) {
            String activityName = activity.getClass().getSimpleName();
            // An excluded Activity stopping with count zero leaves the session and the ticks
            // running.
            if (isExcludedActivity(activityName)) {
                LogUtils2.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long elapsed = System.currentTimeMillis() - costTime;
                if (elapsed > 1691034858491L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before fire, because fire runs Reporter, which posts onTick, and that reset must
            // see the flag to clear sessionStartTime. fire also cancels pending ticks, so the next
            // report waits for a later resume to call scheduleNext.
            this.sessionEnded = true;
            this.ticker.fire();

        }
        LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getUsageTimeAsSecond()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Substring match against the simple class name. The EXCLUDED_ACTIVITY_KEYWORDS array is
     * empty, so the loop never runs and the result is false.
     */
    private boolean isExcludedActivity(String fullName) {
        long costTime = System.currentTimeMillis();
        String[] keywords = EXCLUDED_ACTIVITY_KEYWORDS;
        for (String keyword : keywords) {
            if (fullName.contains(keyword)) {
                long elapsed = System.currentTimeMillis() - costTime;
                if (elapsed > 1691034858491L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
        }

        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Runs for each scheduled tick and each forced report: it recomputes usageTime, rolls the day
     * over if needed, saves, and hands a UsageReport with the milliseconds and the day's count to
     * CachedExecutor.
     */
    private void reportUsage() {
        long costTime = System.currentTimeMillis();
        this.usageTime = getUsageTime();
        updateDailyCount(false);
        saveCounters();
        CachedExecutor.submit(new UsageReport(this.usageTime, this.dailyCount));
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTargetActivity(Activity activity) {
        long costTime = System.currentTimeMillis();
        boolean isTarget = activity.getClass().getCanonicalName().equals(this.targetActivityName);
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isTarget;
    }

    /**
     * After a normal tick the window restarts at now, so each report covers only the time since
     * the one before. Example: a session opened at T with ticks at T+60 s and T+240 s reports
     * about 60000 and then 180000 ms. After a forced report, sessionStartTime becomes 0, so the
     * next resume opens a fresh session.
     */
    private void resetSession() {
        long costTime = System.currentTimeMillis();
        if (this.sessionEnded) {
            this.sessionEnded = false;
            this.sessionStartTime = 0;
        } else {
            this.sessionStartTime = System.currentTimeMillis();
        }
        this.usageTime = 0;
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Integer division truncates: 185400 ms gives 185 s.
     */
    private int getUsageTimeAsSecond() {
        long costTime = System.currentTimeMillis();
        int result = (int) (this.usageTime / 1000);
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Live time since sessionStartTime; it does not update usageTime, so callers store the result
     * themselves.
     */
    private long getUsageTime() {
        long costTime = System.currentTimeMillis();
        long result = System.currentTimeMillis() - this.sessionStartTime;
        long elapsed = System.currentTimeMillis() - costTime;
        if (elapsed > 1691034858491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * The task given to PeriodicTicker. It runs from the handler for scheduled ticks and directly
     * inside fire for a forced report. The window reset is posted as a separate step that runs
     * after the report.
     */
    private class Reporter implements Runnable {
        private Reporter() {
        }

        @Override
        public void run() {
            long costTime = System.currentTimeMillis();
            ActivityUsageTimer.this.reportUsage();
            MainThreadPoster.postToMainThread(ActivityUsageTimer.this.tickRunnable);
            long elapsed = System.currentTimeMillis() - costTime;
            if (elapsed > 1691034858491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
