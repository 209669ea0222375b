package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.RouteTables;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

// The scene-ad entry screen is reached by its route (it hands its param on as an action payload:
// see PushPayloadTest); an ad-SDK page launch waits until allowed
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneAdTest {

    @Test
    public void uriActionOpensTheScreenRegisteredForItsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTables.start(app);
        ActionParams params = new ActionParams();
        params.data = new JSONObject();
        params.data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "/business/sceneAdLaunch");

        new UriActionHandler().handle(app, params);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SenceAdLaunchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void adSdkPageLaunchWaitsWhileInterceptedAndRunsWhenAllowed() {
        ADSdkPageLaunchChecker checker = new ADSdkPageLaunchChecker();
        AppConfigManager.getInstance().setCallback(checker);
        AtomicInteger launches = new AtomicInteger();

        checker.setIsIntercept(true);
        // the ad core asks a fresh instance (made from the class it was given); it defers to the registered one
        assertTrue(new ADSdkPageLaunchChecker().interceptRun(launches::incrementAndGet));
        assertEquals(0, launches.get());

        checker.setIsIntercept(false);
        assertEquals(1, launches.get());
        assertFalse(new ADSdkPageLaunchChecker().interceptRun(launches::incrementAndGet));
    }
}
