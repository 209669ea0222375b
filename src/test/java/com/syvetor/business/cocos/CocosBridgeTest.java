package com.syvetor.business.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.utils.PrefsHelper;
import com.telmeno.core.csjcore.CSJSource;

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

import java.util.List;

import appserver.AppServer;
import unnamed.CocosGamePage;
import unnamed.RouterServiceManager;
import unnamed.SdkAdRig;
import unnamed.TestRig;

/**
 * The game's calls, CocosBridgeHandle.call(func, param, callbackId), on the bridge that the game page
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

    // The host, storage and a toast answer the game at once
    @Test
    public void utilityCallsReturnTheirValueToTheGame() throws Exception {
        assertEquals(server.getUrl(), CocosBridgeHandle.call("getHost", "{}", ""));

        // key and value are both read under "": setItem stores the value under itself
        assertEquals("true", CocosBridgeHandle.call("setItem", "{\"\":\"level\"}", ""));
        assertEquals("level", CocosBridgeHandle.call("getItem", "{\"\":\"level\"}", ""));
        CocosBridgeHandle.call("removeItem", "{\"\":\"level\"}", "");
        assertFalse(PrefsHelper.getConfigPrefs(app).containsKey("level"));

        CocosBridgeHandle.call("toast", "{\"\":\"Level up\"}", "");
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());
    }

    // A call with a callback id runs its function with a completion handler, whose answer goes through
    // sendCallBackMsg (the answer's script isn't queued: its encoding is named by a hidden string)
    @Test
    public void asynchronousCallRunsWithItsCompletionHandler() throws Exception {
        CocosBridgeHandle.call("openByBrowser", "{\"\":\"https://host.example/rules\"}", "7");
        assertEquals("https://host.example/rules", shadowOf(app).getNextStartedActivity().getDataString());
    }

    // A video ad and a banner from CSJ's stand-in; the video's events reach the game on the GL thread, each
    // as its state under the hidden key "": loaded 1, shown 4, clicked 3, video finished 7, rewarded 8, reward
    // finished 9, closed 6
    @Test
    public void adsFromTheGameSendTheirEventsBack() throws Exception {
        SdkAdRig.storePosition(server, new CSJSource(), "game-video", 5, 0);
        SdkAdRig.storePosition(server, new CSJSource(), "game-banner", 6, 0);
        CocosBridgeHandle.call("loadAdSdk", "{\"\":\"game-video\"}", "1");
        assertNotNull(TestRig.await(() -> engine.getScripts().isEmpty() ? null : true));
        CocosBridgeHandle.call("showAd", "{\"\":\"game-video\"}", "");
        View window = SdkAdRig.window();
        SdkAdRig.find(window, "ad").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(SdkAdRig.VIDEO);
        SdkAdRig.find(window, "close").performClick();
        List<String> states = List.of("{\"\":1}", "{\"\":4}", "{\"\":3}", "{\"\":7}", "{\"\":8}", "{\"\":9}",
                "{\"\":6}");
        assertEquals(states, TestRig.await(() -> engine.getScripts().size() >= 7 ? engine.getScripts() : null));

        CocosBridgeHandle.call("loadAdView", "{\"\":\"game-banner\"}", "");
        ViewGroup container = page.getContainer();
        SdkAdRig.find(TestRig.await(() -> container.getChildCount() > 0 ? container.getChildAt(0) : null), "ad");
    }

    // Resume, pause and back reach the game only when the game asked for them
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
