package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.AppSupportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The play-time limits of AdLoadManager's timer tasks: the countdown of the time left and the
 * time-up dialog, and the night-hours dialog.
 *
 * What the code does with its hidden strings: UsageCounter keeps every value under one hidden key, so
 * AdLoadManager, which picks the task by the login state read from that key, only ever picks the idle one (it does
 * nothing). The tests start the other tasks as AdLoadManager.setConfig does (new, then start2) with the controller
 * it was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayTimeLimitTest {

    private final TimeZone zone = TimeZone.getDefault();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestRig.start(app);
        AppSupportManager.getInstance().init(app);
        Robolectric.buildActivity(Activity.class).setup();
        UsageCounter.getInstance().clearAll();
        ShadowDialog.reset();
        AdLoadManager.getInstance().setConfig(new LoginFlowController());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void theCountdownEndsWithTheTimeUpDialog() {
        UsageCounter.getInstance().setCount(30);
        new CountdownDialogTask().start2();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(ShadowDialog.getLatestDialog());
        // the countdown stores the seconds left every ten seconds
        assertEquals(20, UsageCounter.getInstance().readCount(), 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(app.getString(R.string.anti_time_limit_up), messageOf(ShadowDialog.getLatestDialog()));
        assertEquals(-1, UsageCounter.getInstance().readCount());
    }

    @Test
    public void noTimeLeftShowsTheTimeUpDialogAtOnce() {
        new CountdownDialogTask().start2();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.anti_time_limit_up), messageOf(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void nightHoursShowTheNightDialog() {
        setHour(23);
        new QuietHoursTask().start2();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog night = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.anti_time_limit_night), messageOf(night));
        // the task stopped itself: once closed, the dialog doesn't come back
        night.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Moves the default time zone so that the local hour is the given one. */
    private static void setHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((hour - utcHour) * 3_600_000, "test"));
    }

    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.anti_message)).getText().toString();
    }
}
