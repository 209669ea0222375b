package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

// issue 16, job 5: the app's use time runs while one of its activities is started (what getAppUserTime reads) and
// the heartbeats are counted per day
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartbeatTrackerTest {

    @Test
    public void useTimeAccumulatesWhileAnActivityIsStartedAndHeartbeatsAreCounted() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // the utilities keep the app of an earlier test otherwise
        AdCoreConfig.preInit(app, AdCoreParams.builder().build());
        HeartbeatTracker.getInstance().init(app, "com.example.Main");
        long before = UsageTimer.getInstance().getUsageTime();

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        screen.pause().stop();
        long afterUse = UsageTimer.getInstance().getUsageTime();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertTrue(afterUse - before >= 30_000);
        assertEquals(afterUse, UsageTimer.getInstance().getUsageTime());

        int heartbeats = HeartbeatTracker.getInstance().getTodayCount();
        HeartbeatTracker.getInstance().onHeartbeat();
        HeartbeatTracker.getInstance().onHeartbeat();
        assertEquals(heartbeats + 2, HeartbeatTracker.getInstance().getTodayCount());
    }
}
