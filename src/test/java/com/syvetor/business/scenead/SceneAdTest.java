package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.main.MainActivity;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.RouteTables;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

// job 4 of issue 14: the scene-ad entry screen is reached by its route and hands its type and param on as an action
// payload; an ad-SDK page launch waits until allowed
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
    public void sceneAdScreenHandsItsTypeAndParamOnAsAnActionPayload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTables.start(app);
        AdCoreConfig.preInit(app, AdCoreParams.builder().setHttpInspectorActivity(MainActivity.class).build());
        // the type and the param arrive as the screen's extras; the param asks to open the app
        Intent intent = new Intent(app, SenceAdLaunchActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "{\"\":true}");

        ActivityController<SenceAdLaunchActivity> controller = Robolectric.buildActivity(SenceAdLaunchActivity.class, intent);
        // an entry screen shows nothing of its own (the manifest's theme for it)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SenceAdLaunchActivity screen = controller.setup().get();

        assertTrue(screen.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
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
