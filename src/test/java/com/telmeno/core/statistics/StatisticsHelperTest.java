package com.telmeno.core.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.net.AccountCache;
import com.syvetor.vipgift.application.AppServiceDelegate;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatDao;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import appserver.AppServer;
import unnamed.RouterServiceManager;
import unnamed.StatRecorderImpl;

// issue 16, jobs 3 and 4: the core's events (an ad's lifecycle event among them) are kept on the device and go to
// the server in a batch once the app is in the background (its last activity stopped)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsHelperTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // the utilities keep the app of an earlier test otherwise
        RouterServiceManager.getInstance().setAppServiceRef(new AppServiceDelegate());
        server = new AppServer().start();
        AccountCache.getInstance().setHost(server.getUrl());
        AdCoreConfig.preInit(app, AdCoreParams.builder().setProductId("p1").build());
        AdCoreConfig.setPrivacyMode(app, false);
        // the recorder is made once and watches the activities of the Application it was made with: forget the one
        // an earlier test in this JVM made, so that this test's app gets its own
        forget(StatisticsHelper.class, "recorder");
        forget(StatRecorderImpl.class, "instance");
    }

    private static void forget(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void keptEventsAreUploadedWhenTheAppGoesToTheBackground() throws Exception {
        StatisticsHelper.record("launch", new JSONObject().put("step", 1));
        StatisticsReporter.getInstance(RuntimeEnvironment.getApplication()).report(1, "scene", "9999", "7", "no fill");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Thread.sleep(500);
        assertTrue(server.getRequests().isEmpty());

        screen.pause().stop();

        assertTrue(awaitRequest("/" + StatCacheNetController.UPLOAD_PATH));
    }

    @Test
    public void theKeptEventsAreTrimmedToTheNewest() throws Exception {
        StatDao dao = StatRepository.getDao();
        Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < 1005; i++) {
                Stat stat = new Stat();
                stat.sessionId = "s";
                stat.eventName = "e" + i;
                dao.insert(stat);
            }
            dao.trim();
            assertEquals(1000, dao.count());
            assertEquals("e5", dao.query().get(0).eventName);
            return null;
        }).get();
    }

    private boolean awaitRequest(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (server.getRequests().contains(path)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
