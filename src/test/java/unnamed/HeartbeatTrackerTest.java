package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

// The app's use time (what the page's getAppUserTime reads) runs while one of its activities is
// started, once HeartbeatTracker follows the app (as MainAppInit starts it when the privacy policy is agreed). The
// heartbeats themselves can't be scheduled: AlarmSchedulerProvider gets a hidden (empty) scheduler name.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartbeatTrackerTest {

    @Test
    public void useTimeAccumulatesWhileAnActivityIsStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRig.start(app);
        HeartbeatTracker.getInstance().init(app, "com.example.Main");
        long before = UsageTimer.getInstance().getUsageTime();

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        screen.pause().stop();
        long afterUse = UsageTimer.getInstance().getUsageTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertTrue(afterUse - before >= 30_000);
        assertEquals(afterUse, UsageTimer.getInstance().getUsageTime());
    }
}
