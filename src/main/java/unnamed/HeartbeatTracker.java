package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Follows the app while it runs: the app's use time ({@link UsageTimer}) runs while one of its activities is
 * started, the main screen's use is timed and reported ({@link ActivityUsageTimer}), and the heartbeats that
 * {@link HeartbeatScheduler} sends are counted per day.
 */
public class HeartbeatTracker implements Application.ActivityLifecycleCallbacks {
    private static final String FILE = "core_heartbeat";
    private static final String KEY_DAY = "day";
    private static final String KEY_COUNT = "count";
    private static final HeartbeatTracker INSTANCE = new HeartbeatTracker();

    private ActivityUsageTimer mainScreenTimer;
    private int startedCount;

    public static HeartbeatTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Starts following the app's activities; mainActivity = the main screen's class name. (The heartbeat itself is
     * started with {@link HeartbeatScheduler#start()}.)
     */
    public void init(Application application, String mainActivity) {
        mainScreenTimer = new ActivityUsageTimer(mainActivity);
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Counts one heartbeat of today. */
    public synchronized void onHeartbeat() {
        store().putInt(KEY_COUNT, getTodayCount() + 1);
    }

    /** The heartbeats counted today. */
    public synchronized int getTodayCount() {
        PrefsStore store = store();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(store.getString(KEY_DAY))) {
            store.putString(KEY_DAY, today);
            store.putInt(KEY_COUNT, 0);
        }
        return store.getInt(KEY_COUNT);
    }

    private static PrefsStore store() {
        return new PrefsStore(com.telmeno.core.adcore.core.AdCoreConfig.getContext(), FILE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedCount == 1) {
            UsageTimer.getInstance().resume();
        }
        mainScreenTimer.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mainScreenTimer.onActivityResumed(activity, startedCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        mainScreenTimer.onActivityStopped(activity, startedCount);
        if (startedCount == 0) {
            UsageTimer.getInstance().pause();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
