/*
 * Each test stores a position's ad config on the AppServer, builds an AdWorker whose listener
 * appends one string per callback to the shared events list, and waits on that list through
 * TestRig.await polling. showClickClose drives the SDK's ad window to produce the showed, clicked
 * and closed callbacks. configRequests counts config fetches per position, and reports() parses
 * the bodies posted to ActivateService.PATH for the revenue and eCPM checks. tearDown resets the
 * app config, global config and cache expiry, because those singletons outlive a single test.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.deviceActivate.ActivateService;
import com.telmeno.core.gdtcore.GDTSource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import unnamed.AdCacheManager;
import unnamed.AdListenerAdapter;
import unnamed.SdkAdRig;
import unnamed.TestRig;

/**
 * An AdWorker loads a position's ad through the SDK its config names (GDT's stand-in, interstitial: ad
 * type 9), from the config the app server stand-in stores, and shows it; preloaded ads are reused until they expire;
 * a capped source is refused; shown ads' eCPM is accumulated (the new user's ARPU) and reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdWorkerTest {

    private AppServer server;
    private Activity activity;
    /**
     * Holds callbacks in the order they fired, so tests can check both count and sequence; showAd
     * clears it between ads.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestRig.start(RuntimeEnvironment.getApplication());
        // Registering GDTSource is what lets the adPlatform written by storePosition resolve to a
        // source.
        AdSourceManager.getInstance().register(new GDTSource());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.setAdAppConfig(null);
        AdConfigManager.getInstance().applyGlobalConfig(new GlobalConfigBean());
        // Restores 45 minutes because reusesThePreloadedAdUntilItExpires sets the expiry to 0.
        AdCacheManager.getInstance().setCacheExpireMinutes(45);
    }

    /** A position whose one source is GDT's interstitial, at the given price and position type. */
    private void storePosition(String positionId, double ecpm, int positionType) throws Exception {
        // The adId is what getSucceedLoader().getPositionId() returns: position "pos-show" gives
        // "gdt-pos-show".
        JSONObject item = new JSONObject().put("adId", "gdt-" + positionId)
                .put("adPlatform", new GDTSource().getSourceType()).put("adType", 9).put("ecpm", ecpm);
        server.setAdPositionConfig(positionId, new JSONObject().put("adPositionId", positionId)
                .put("adPositionType", positionType).put("adConfig", new JSONArray().put(item)));
    }

    private AdWorker worker(String positionId) {
        // Failure callbacks keep their message, so tests can match the exact reason text.
        return new AdWorker(activity, new SceneAdRequest(positionId), null, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed: " + message);
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
    }

    private void awaitEvents(int count) throws InterruptedException {
        // The events list is the assertion message, so a timeout shows which callbacks did arrive.
        assertNotNull(events.toString(), TestRig.await(() -> events.size() >= count ? true : null));
    }

    /** Shows the loaded ad, clicks it and closes it, as a user would in the SDK's window. */
    private void showClickClose(AdWorker worker) throws InterruptedException {
        // Remembering the earlier dialog makes the wait return only a window opened by this show
        // call, not one left from an earlier step.
        Dialog previous = ShadowDialog.getLatestDialog();
        worker.show(activity);
        Dialog window = TestRig.await(() -> ShadowDialog.getLatestDialog() != previous
                ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(TestRig.await(() -> events.contains("showed") ? true : null));
        View ad = SdkAdRig.find(window.getWindow().getDecorView(), "ad");
        ad.performClick();
        SdkAdRig.find(ad, "close").performClick();
    }

    private long configRequests(String positionId) {
        // Config fetches are recognised by a request path ending with the position id.
        return server.getRequests().stream().filter(path -> path.endsWith(positionId)).count();
    }

    @Test
    public void loadsAndShowsThePositionsAdThroughItsSource() throws Exception {
        storePosition("pos-show", 80, 3);
        AdWorker worker = worker("pos-show");
        worker.load();
        awaitEvents(1);
        assertEquals("loaded", events.get(0));
        assertEquals("gdt-pos-show", worker.getSucceedLoader().getPositionId());
        // The eCPM comes straight from the stored config's 80.
        assertEquals(80, worker.getLoadedAdInfo().getEcpm(), 0);

        showClickClose(worker);
        awaitEvents(4);
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void failsWithoutConfigOrSource() throws Exception {
        // No config was stored for this position, so the load fails before any source is tried.
        worker("pos-unknown").load();
        awaitEvents(1);
        assertTrue(events.get(0), events.get(0).startsWith("failed: no config for position pos-unknown"));

        // The config exists but names a platform no registered source has, which gives the second
        // failure reason.
        server.setAdPositionConfig("pos-nosource", new JSONObject().put("adConfig", new JSONArray()
                .put(new JSONObject().put("adId", "x").put("adPlatform", "no-such-sdk").put("adType", 9))));
        worker("pos-nosource").load();
        awaitEvents(2);
        assertEquals("failed: no ad source for position pos-nosource", events.get(1));
    }

    @Test
    public void reusesThePreloadedAdUntilItExpires() throws Exception {
        storePosition("pos-cache", 60, 3);
        AdCacheManager.getInstance().preload(activity, new SceneAdRequest("pos-cache"));
        AdLoader preloaded = TestRig.await(() -> AdCacheManager.getInstance().getLoader("pos-cache"));
        assertNotNull(preloaded);
        assertEquals(1, configRequests("pos-cache"));

        AdWorker worker = worker("pos-cache");
        // The events are checked with no wait: a preloaded loader is handed over during load()
        // itself.
        worker.load();
        assertEquals(List.of("loaded"), events);
        assertSame(preloaded, worker.getSucceedLoader());
        assertEquals(1, configRequests("pos-cache"));
        // Taking the preloaded loader removes it from the cache.
        assertNull(AdCacheManager.getInstance().getLoader("pos-cache"));

        AdCacheManager.getInstance().preload(activity, new SceneAdRequest("pos-cache"));
        AdLoader second = TestRig.await(() -> AdCacheManager.getInstance().getLoader("pos-cache"));
        // With an expiry of 0 minutes, the second preloaded loader is already stale when
        // late.load() runs.
        AdCacheManager.getInstance().setCacheExpireMinutes(0);
        AdWorker late = worker("pos-cache");
        late.load();
        awaitEvents(2);
        // Three fetches: the first preload, the second preload, and late's own fetch after it
        // passed over the expired loader.
        assertEquals(3, configRequests("pos-cache"));
        assertTrue(late.getSucceedLoader() != second && late.getSucceedLoader() != null);
    }

    @Test
    public void refusesASourceThatReachedItsCap() throws Exception {
        // At most one shown ad per 3600-second window while enabled, so a single show reaches the
        // cap.
        server.setAdAppConfig(new JSONObject().put("adFrequencyConfig", new JSONObject()
                .put("enableFlag", 1).put("windowSeconds", 3600).put("maxCount", 1)));
        AdConfigManager.getInstance().loadGlobalConfig();
        // Loading the global config is asynchronous, so the cap must be in place before the first
        // ad is shown.
        assertNotNull(TestRig.await(() -> AdConfigManager.getInstance().getGlobalConfig().adFrequencyConfig));
        storePosition("pos-capped", 50, 3);

        AdWorker first = worker("pos-capped");
        first.load();
        awaitEvents(1);
        showClickClose(first);
        awaitEvents(4);

        worker("pos-capped").load();
        awaitEvents(5);
        // Index 4 follows the first worker's loaded, showed, clicked and closed events.
        assertEquals("failed: position pos-capped refused: its ads reached their cap", events.get(4));
    }

    @Test
    public void accumulatesAndReportsTheShownAdsEcpm() throws Exception {
        // a user the server attributed just now (a new user): the revenue counters count for them. The login's
        // device fields are plain here: the app's own can't be built (see VersionSyncManagerTest)
        AdCoreConfig.init(RuntimeEnvironment.getApplication(),
                AdCoreParams.builder().setRequestParamsProvider(JSONObject::new).build());
        AdSourceManager.getInstance().register(new GDTSource());
        // Success and failure both add an event, so awaitEvents(1) returns either way and the next
        // line tells them apart.
        ServiceLocator.getService(IUserService.class).loginByAdHead(user -> events.add("login"),
                error -> events.add("login failed: " + error));
        awaitEvents(1);
        assertEquals("login", events.get(0));
        storePosition("pos-ecpm-a", 100, 5);
        // Both positions use type 5 with different prices, so each shown ad's eCPM can be told
        // apart in the reports.
        storePosition("pos-ecpm-b", 50, 5);

        // Only reports sent after this count are searched, so an ARPU value reported before this
        // ad is never read as its own.
        int before = reports().size();
        showAd("pos-ecpm-a");
        String first = TestRig.await(() -> reportedSince(AD_REVENUE, before));
        int between = reports().size();
        showAd("pos-ecpm-b");
        String second = TestRig.await(() -> reportedSince(AD_REVENUE, between));
        // the user's ARPU, accumulated eCPM x 100 / 1000, grows by the second ad's 50 x 100 / 1000
        assertEquals(new BigDecimal(first).add(new BigDecimal("5")), new BigDecimal(second));
        // each shown ad's eCPM goes to the server too
        assertNotNull(TestRig.await(() -> reported(ECPM, "50.0") ? true : null));
    }

    /** The server's sources of the values: AdRevenueTracker's ARPU and EcpmReporter's eCPM. */
    private static final int AD_REVENUE = 10029;
    private static final int ECPM = 6;

    private void showAd(String positionId) throws InterruptedException {
        // Clearing the list also drops "login", so every awaitEvents count here starts from this
        // ad's own callbacks.
        events.clear();
        AdWorker worker = worker(positionId);
        worker.load();
        awaitEvents(1);
        showClickClose(worker);
        awaitEvents(4);
    }

    /** The first value the server received from the source after the first {@code count} reports, or null. */
    private String reportedSince(int sourceId, int count) {
        List<JSONObject> reports = reports();
        // The scan starts at the given index and returns the first match, giving one value per
        // shown ad.
        for (int i = count; i < reports.size(); i++) {
            if (reports.get(i).optInt("sourceId") == sourceId) {
                return reports.get(i).optString("value");
            }
        }
        // While nothing matches, this null is the not-yet value handed to the callers'
        // TestRig.await.
        return null;
    }

    private boolean reported(int sourceId, String value) {
        for (JSONObject body : reports()) {
            // Values are compared as text, so an eCPM of 50 has to be passed as "50.0", as it
            // appears in the body.
            if (body.optInt("sourceId") == sourceId && value.equals(body.optString("value"))) {
                return true;
            }
        }
        return false;
    }

    private List<JSONObject> reports() {
        List<JSONObject> reports = new ArrayList<>();
        // Requests and bodies are read as lists matched by index; bounding by both sizes stops a
        // shorter list from being read past its end.
        for (int i = 0; i < server.getRequests().size() && i < server.getBodies().size(); i++) {
            if (server.getRequests().get(i).endsWith(ActivateService.PATH)) {
                try {
                    reports.add(new JSONObject(server.getBodies().get(i)));
                } catch (org.json.JSONException e) {
                    // Unparsable bodies fail the test, and wrapping the checked exception lets
                    // reports() be called inside the await lambdas.
                    throw new AssertionError(e);
                }
            }
        }
        return reports;
    }
}
