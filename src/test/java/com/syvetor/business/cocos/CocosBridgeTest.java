package com.syvetor.business.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.RouteTables;

import org.cocos2dx.lib.CocosService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;
import unnamed.CocosGamePage;
import unnamed.RouterServiceManager;
import unnamed.TestRig;

/**
 * Issue 11: the game's calls, CocosBridgeHandle.call(func, param, callbackId), on the bridge that the game page
 * (CocosGamePage) binds; the engine's side is the stand-in CocosService, which records what reaches the game.
 * The params' keys are hidden strings (""), so each call's one value sits under "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CocosBridgeTest {

    private Application app;
    private AppServer server;
    private ActivityController<ComponentActivity> host;
    private CocosGamePage page;
    private CocosService engine;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestRig.start(app);
        RouteTables.start(app);
        host = Robolectric.buildActivity(ComponentActivity.class).setup();
        page = new CocosGamePage();
        page.attach(host.get(), (ViewGroup) host.get().findViewById(android.R.id.content));
        engine = (CocosService) RouterServiceManager.getInstance().getCocosService();
        engine.getScripts().clear();
        engine.getEvents().clear();
    }

    @After
    public void tearDown() {
        page.onDestroy();
    }

    /** Waits until the work queued on the game's GL thread so far has run. */
    private void drainGlThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        page.runOnGLThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    // Job 1: host, network state, storage, toast and launch answer the game at once
    @Test
    public void utilityCallsReturnTheirValueToTheGame() throws Exception {
        assertEquals(server.getUrl(), CocosBridgeHandle.call("getHost", "{}", ""));
        assertEquals("{\"\":\"\"}", CocosBridgeHandle.call("getNetworkState", "{}", ""));

        // key and value are both read under "": setItem stores the value under itself
        assertEquals("true", CocosBridgeHandle.call("setItem", "{\"\":\"level\"}", ""));
        assertEquals("level", CocosBridgeHandle.call("getItem", "{\"\":\"level\"}", ""));
        CocosBridgeHandle.call("removeItem", "{\"\":\"level\"}", "");
        assertFalse(PrefsHelper.getConfigPrefs(app).containsKey("level"));

        CocosBridgeHandle.call("toast", "{\"\":\"Level up\"}", "");
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());

        CocosBridgeHandle.call("launch", "{\"\":\"/business/share\"}", "");
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 2: an asynchronous call answers through sendCallBackMsg, whose script is built with hidden strings
    @Test
    public void asynchronousCallAnswersThroughTheGlThread() throws Exception {
        // the answer's encoding is named by a hidden string: URLEncoder refuses "", so no script is queued
        assertEquals("", CocosBridgeHandle.call("getNetworkStateCompletionHandler", "{}", "7"));
        drainGlThread();
        assertTrue(engine.getScripts().isEmpty());
        // an unknown function answers "" and reaches nothing
        assertEquals("", CocosBridgeHandle.call("noSuchFunction", "{}", "8"));
    }

    // Job 3: a video ad and a banner in the page's container; their events reach the game on the GL thread.
    // The stand-in server has no ad config for the positions, so each load ends failed: {"": 2} (id and state
    // share the hidden key)
    @Test
    public void adsFromTheGameSendTheirEventsBack() throws Exception {
        CocosBridgeHandle.call("loadAdSdk", "{\"\":\"video-1\"}", "1");
        assertEquals("{\"\":2}", TestRig.await(() -> engine.getScripts().isEmpty() ? null : engine.getScripts().get(0)));

        CocosBridgeHandle.call("loadAdView", "{\"\":\"banner-1\"}", "");
        assertEquals("{\"\":2}", TestRig.await(() -> engine.getScripts().size() > 1 ? engine.getScripts().get(1) : null));
        // nothing loaded: placing and hiding the banner leave the container empty
        CocosBridgeHandle.call("showAdView", "{\"\":\"banner-1\"}", "");
        CocosBridgeHandle.call("hideAdView", "{\"\":\"banner-1\"}", "");
        assertEquals(0, page.getContainer().getChildCount());
    }

    // Job 4: resume, pause and back reach the game only when the game asked for them
    @Test
    public void lifecycleReachesTheGameWhenAskedFor() throws Exception {
        CocosBridgeHandle.call("enableOnResumeOnPause", "{\"\":false}", "");
        host.pause().resume();
        assertTrue(engine.getEvents().isEmpty());

        CocosBridgeHandle.call("enableOnResumeOnPause", "{\"\":true}", "");
        host.pause().resume();
        assertEquals(2, engine.getEvents().size());

        CocosBridgeHandle.call("enableOnBackpressed", "{\"\":true}", "");
        host.get().getOnBackPressedDispatcher().onBackPressed();
        assertEquals(3, engine.getEvents().size());
        assertFalse(host.get().isFinishing());

        CocosBridgeHandle.call("enableOnBackpressed", "{\"\":false}", "");
        host.get().getOnBackPressedDispatcher().onBackPressed();
        assertEquals(3, engine.getEvents().size());
        assertTrue(host.get().isFinishing());
    }
}
