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
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;

/**
 * An ad SDK's job from the ad core's AdWorker: the app set up as TestRig does, the SDK's source under the name the
 * position's config gives (the source names are hidden strings, all "", so the test registers the SDK it runs), an
 * activity with a banner container, and the position's config (one item: the SDK's placement and ad type) on the
 * server stand-in. The caller's listener writes down the events it hears.
 */
final class SdkAdRig {
    final Activity activity;
    final FrameLayout container;
    final Events events = new Events();
    private final AppServer server;
    private AdWorker worker;

    SdkAdRig(AdSource source) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        server = TestRig.start(app);
        AdSourceManager.getInstance().register(source);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** Loads the position (its one source: the registered SDK's ad type) and waits for the answer. */
    AdWorker load(String positionId, int adType) throws Exception {
        JSONObject item = new JSONObject().put("adId", "1001").put("adPlatform", "").put("adType", adType)
                .put("priority", 1);
        server.setAdPositionConfig(positionId, new JSONObject().put("adPositionId", positionId)
                .put("adConfig", new JSONArray().put(item)));
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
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

    /** Runs the main looper for the given time (an SDK's video or countdown). */
    void idle(Duration duration) {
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

    /** The skip/close button of an SDK's page or ad view. */
    static void pressButton(View page) {
        ((ViewGroup) page).getChildAt(0).performClick();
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
