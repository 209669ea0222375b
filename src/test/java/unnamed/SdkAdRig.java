package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.R;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;

/**
 * An ad SDK's job from the ad core's AdWorker: the app set up as TestRig does, the SDK's source registered, an
 * activity with a banner container, and the position's config (one item: the SDK's placement and ad type) on the
 * server stand-in. The caller's listener writes down the events it hears. The static helpers serve the other tests
 * that load an SDK's ad (from a page, the game, a debug menu).
 */
public final class SdkAdRig {
    public static final Duration VIDEO = Duration.ofSeconds(15);
    /** A native ad's views are bound to the SDK a moment after they are rendered. */
    static final Duration BIND = Duration.ofMillis(300);

    final Activity activity;
    final FrameLayout container;
    final Events events = new Events();
    private final AppServer server;
    private final AdSource source;
    private AdWorker worker;

    SdkAdRig(AdSource source) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = TestRig.start(app);
        this.source = source;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Registers the SDK's source and stores a position whose one source is that SDK's ad type at the eCPM. The
     * source names are hidden strings (all ""), so the source registered last answers for every position.
     */
    public static void storePosition(AppServer server, AdSource source, String positionId, int adType, double ecpm)
            throws JSONException {
        AdSourceManager.getInstance().register(source);
        JSONObject item = new JSONObject().put("adId", "1001").put("adPlatform", source.getSourceType())
                .put("adType", adType).put("ecpm", ecpm).put("priority", 1);
        server.setAdPositionConfig(positionId, new JSONObject().put("adPositionId", positionId)
                .put("adConfig", new JSONArray().put(item)));
    }

    /** Loads the position (its one source: the SDK's ad type) and waits for the answer. */
    AdWorker load(String positionId, int adType) throws Exception {
        storePosition(server, source, positionId, adType, 0);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        params.setVideoTips("Watch to the end for the reward");
        worker = new AdWorker(activity, new SceneAdRequest(positionId), params, events);
        worker.load();
        assertNotNull("no answer to the load", TestRig.await(() -> events.list.isEmpty() ? null : true));
        return worker;
    }

    void show() {
        assertTrue("the ad did not load: heard " + events.list, events.list.contains("loaded"));
        worker.show(activity);
        idle(Duration.ZERO);
    }

    /** The next position of a test: the events heard and the container emptied, then load and show. */
    AdWorker next(String positionId, int adType) throws Exception {
        events.list.clear();
        container.removeAllViews();
        load(positionId, adType);
        show();
        return worker;
    }

    /** Runs the main looper for the given time (an SDK's video or countdown). */
    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SDK's full-screen page: the last view over the activity's content. */
    View page() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The SDK's ad view in the banner container. */
    View adView() {
        return container.getChildAt(0);
    }

    /** The action button of the native style rendered last into the container. */
    View lastAction() {
        ViewGroup style = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        return style.findViewById(R.id.adcore_action);
    }

    /** The skip/close button of an SDK's page or ad view. */
    static void pressButton(View page) {
        ((ViewGroup) page).getChildAt(0).performClick();
    }

    /** The window over the activity that the last show opened. */
    public static View window() {
        idle(Duration.ofMillis(50));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view of an SDK stand-in with this content description ("ad", "skip", "close") under root. */
    public static View find(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertNotNull("no " + description, found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }

    /** The events, in order, are among those heard, in that order. */
    void assertEvents(String... expected) {
        int at = 0;
        for (String event : events.list) {
            if (at < expected.length && expected[at].equals(event)) {
                at++;
            }
        }
        assertTrue("heard " + events.list + ", expected in order " + Arrays.toString(expected), at == expected.length);
    }

    /** The caller's listener: the names of the events it hears. */
    static final class Events implements IAdListener2 {
        final List<String> list = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            list.add("loaded");
        }

        @Override
        public void onAdFailed(String message) {
            list.add("failed");
        }

        @Override
        public void onAdShowed() {
            list.add("shown");
        }

        @Override
        public void onAdShowFailed() {
            list.add("showFailed");
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            list.add("showFailed");
        }

        @Override
        public void onAdClicked() {
            list.add("clicked");
        }

        @Override
        public void onAdClosed() {
            list.add("closed");
        }

        @Override
        public void onVideoFinish() {
            list.add("videoFinished");
        }

        @Override
        public void onSkippedVideo() {
            list.add("skipped");
        }

        @Override
        public void onRewardFinish() {
            list.add("rewardFinished");
        }

        @Override
        public void onStimulateSuccess() {
            list.add("rewarded");
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            list.add("notRewarded");
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            list.add("extraReward");
        }
    }
}
