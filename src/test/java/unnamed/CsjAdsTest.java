package unnamed;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.R;
import com.telmeno.core.csjcore.CSJSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Issue 5: each CSJ (Pangle) job from the ad core's AdWorker, for a position whose source is CSJ (CSJSource picks the
 * worker by the ad type): load, show, and the user's click, skip and close on the SDK stand-in's views, the events
 * reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsjAdsTest {
    private static final Duration VIDEO = Duration.ofSeconds(15);
    /** A native ad's views are bound to the SDK a moment after they are rendered. */
    private static final Duration BIND = Duration.ofMillis(300);

    private SdkAdRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SdkAdRig(new CSJSource());
    }

    /** The view of the SDK stand-in with this content description ("ad", "skip", "close") under root. */
    static View find(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertNotNull("no " + description, found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }

    /** The window over the activity that the last show opened. */
    private View window() {
        rig.idle(Duration.ofMillis(50));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The action button of the native style rendered last into the container. */
    private View lastAction() {
        ViewGroup style = (ViewGroup) rig.container.getChildAt(rig.container.getChildCount() - 1);
        return style.findViewById(R.id.adcore_action);
    }

    private void next(String positionId, int adType) throws Exception {
        rig.events.list.clear();
        rig.container.removeAllViews();
        rig.load(positionId, adType);
        rig.show();
    }

    /** Splash (CsjSplashWorker) skipped after a click; a feed ad shown as splash in the container (SplashAdWorker3). */
    @Test
    public void splash() throws Exception {
        next("csj-splash", 7);
        find(rig.container, "ad").performClick();
        find(rig.container, "skip").performClick();
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        next("csj-splash-feed", 22);
        rig.idle(BIND);
        lastAction().performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked");
    }

    /** Reward videos (TtRewardVideoWorker, FullScreenVideoAdapter2) played to the end, then closed. */
    @Test
    public void rewardVideo() throws Exception {
        next("csj-reward", 5);
        View window = window();
        find(window, "ad").performClick();
        rig.idle(VIDEO);
        find(window, "close").performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "rewarded", "rewardFinished", "closed");

        next("csj-reward-full", 10);
        window = window();
        find(window, "ad").performClick();
        rig.idle(VIDEO);
        find(window, "close").performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "rewardFinished", "closed");
    }

    /** Full-screen videos (FullScreenVideoAdWorker, FullScreenVideoAdSource, FullScreenVideoAdapter) skipped. */
    @Test
    public void fullScreenVideo() throws Exception {
        for (int adType : new int[]{1, 8, 15}) {
            next("csj-full-" + adType, adType);
            View window = window();
            find(window, "ad").performClick();
            find(window, "skip").performClick();
            find(window, "close").performClick();
            rig.idle(Duration.ZERO);
            rig.assertEvents("loaded", "shown", "clicked", "skipped", "rewardFinished", "closed");
        }
    }

    /** An express interstitial (TTExpressAdWorker); a feed ad as interstitial in a dialog (TtNativeInteractionWorker). */
    @Test
    public void interstitial() throws Exception {
        next("csj-interstitial", 9);
        View window = window();
        find(window, "ad").performClick();
        find(window, "close").performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        next("csj-native-interstitial", 11);
        Dialog dialog = ShadowDialog.getLatestDialog();
        rig.idle(BIND);
        dialog.findViewById(R.id.adcore_action).performClick();
        dialog.dismiss();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "closed");
    }

    /** An express banner (BannerAd) in the container, closed through its dislike choice. */
    @Test
    public void banner() throws Exception {
        next("csj-banner", 6);
        find(rig.container, "ad").performClick();
        find(rig.container, "close").performClick();
        rig.assertEvents("loaded", "shown", "clicked", "closed");
    }

    /**
     * Feed, native and draw ads: rendered natives (FeedAdWorker, NativeAdWorker, ByteDanceDrawFeedAdWorker), a
     * native in a dialog (ByteDanceNativeAdWorker), express ones (ToutiaoNativeExpressAd, ToutiaoExpressAdWorker).
     */
    @Test
    public void feedNativeAndDraw() throws Exception {
        for (int adType : new int[]{2, 3, 4}) {
            next("csj-native-" + adType, adType);
            rig.idle(BIND);
            lastAction().performClick();
            rig.idle(Duration.ZERO);
            rig.assertEvents("loaded", "shown", "clicked");
        }

        next("csj-native-dialog", 12);
        Dialog dialog = ShadowDialog.getLatestDialog();
        rig.idle(BIND);
        dialog.findViewById(R.id.adcore_action).performClick();
        dialog.dismiss();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        next("csj-native-express", 13);
        find(rig.container, "ad").performClick();
        find(rig.container, "close").performClick();
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        next("csj-draw-express", 14);
        find(rig.container, "ad").performClick();
        rig.assertEvents("loaded", "shown", "clicked");
    }
}
