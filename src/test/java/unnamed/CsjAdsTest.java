package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SdkAdRig.BIND;
import static unnamed.SdkAdRig.VIDEO;
import static unnamed.SdkAdRig.find;
import static unnamed.SdkAdRig.window;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.telmeno.core.R;
import com.telmeno.core.csjcore.CSJSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Each CSJ (Pangle) job from the ad core's AdWorker, for a position whose source is CSJ (CSJSource picks the
 * worker by the ad type): load, show, and the user's click, skip and close on the SDK stand-in's views, the events
 * reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsjAdsTest {
    private SdkAdRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SdkAdRig(new CSJSource());
    }

    /** Splash (CsjSplashWorker) skipped after a click; a feed ad shown as splash in the container (SplashAdWorker3). */
    @Test
    public void splash() throws Exception {
        rig.next("csj-splash", 7);
        find(rig.container, "ad").performClick();
        find(rig.container, "skip").performClick();
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        rig.next("csj-splash-feed", 22);
        rig.idle(BIND);
        rig.lastAction().performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked");
    }

    /** Reward videos (TtRewardVideoWorker, FullScreenVideoAdapter2) played to the end, then closed. */
    @Test
    public void rewardVideo() throws Exception {
        rig.next("csj-reward", 5);
        View window = window();
        find(window, "ad").performClick();
        rig.idle(VIDEO);
        find(window, "close").performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "rewarded", "rewardFinished", "closed");

        rig.next("csj-reward-full", 10);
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
            rig.next("csj-full-" + adType, adType);
            View window = window();
            find(window, "ad").performClick();
            find(window, "skip").performClick();
            find(window, "close").performClick();
            rig.idle(Duration.ZERO);
            rig.assertEvents("loaded", "shown", "clicked", "skipped", "rewardFinished", "closed");
            assertTrue("the video's tip is still shown", shadowOf(ShadowToast.getLatestToast()).isCancelled());
        }
    }

    /** An express interstitial (TTExpressAdWorker); a feed ad as interstitial in a dialog (TtNativeInteractionWorker). */
    @Test
    public void interstitial() throws Exception {
        rig.next("csj-interstitial", 9);
        View window = window();
        find(window, "ad").performClick();
        find(window, "close").performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        rig.next("csj-native-interstitial", 11);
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
        rig.next("csj-banner", 6);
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
            rig.next("csj-native-" + adType, adType);
            rig.idle(BIND);
            rig.lastAction().performClick();
            rig.idle(Duration.ZERO);
            rig.assertEvents("loaded", "shown", "clicked");
        }

        rig.next("csj-native-dialog", 12);
        Dialog dialog = ShadowDialog.getLatestDialog();
        rig.idle(BIND);
        dialog.findViewById(R.id.adcore_action).performClick();
        dialog.dismiss();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        rig.next("csj-native-express", 13);
        find(rig.container, "ad").performClick();
        find(rig.container, "close").performClick();
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        rig.next("csj-draw-express", 14);
        find(rig.container, "ad").performClick();
        rig.assertEvents("loaded", "shown", "clicked");
    }
}
