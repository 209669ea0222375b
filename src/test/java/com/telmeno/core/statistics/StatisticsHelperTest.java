package com.telmeno.core.statistics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import appserver.AppServer;
import unnamed.StatRecorderImpl;
import unnamed.TestRig;

// The core's events (an ad's lifecycle event among them) are kept on the device and go to
// the server in a batch once the app is in the background (its last activity stopped)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsHelperTest {

    @Test
    public void keptEventsAreUploadedWhenTheAppGoesToTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = TestRig.start(app);
        AdCoreConfig.setPrivacyMode(app, false);
        // the recorder is made once and watches the activities of the Application it was made with: forget the one
        // an earlier test in this JVM made, so that this test's app gets its own
        forget(StatisticsHelper.class, "recorder");
        forget(StatRecorderImpl.class, "instance");
        String upload = "/" + StatCacheNetController.UPLOAD_PATH;
        int sent = server.getRequests().size();

        StatisticsHelper.record("launch", new JSONObject().put("step", 1));
        StatisticsReporter.getInstance(app).report(1, "scene", "9999", "7", "no fill");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Thread.sleep(500);
        assertFalse(TestRig.requestsSince(server, sent).contains(upload));

        screen.pause().stop();

        assertTrue(TestRig.awaitPath(server, sent, upload) >= 0);
    }

    private static void forget(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
