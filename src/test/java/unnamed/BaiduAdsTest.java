package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.baiducore.BaiduSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Each Baidu job from the ad core's AdWorker, for a position whose source is Baidu (AdLoaderFactory2 picks
 * the loader by the ad type): load, show, and the user's click and close, the events reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduAdsTest {
    private SdkAdRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SdkAdRig(new BaiduSource());
    }

    /** A splash (SplashAdWorker) in the container ends after its countdown; SplashAdWorker2 shows as interstitial. */
    @Test
    public void splash() throws Exception {
        rig.next("bd-splash", 6);
        rig.adView().performClick();
        rig.idle(Duration.ofSeconds(5));
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        rig.next("bd-splash-2", 15);
        View page = rig.page();
        page.performClick();
        SdkAdRig.pressButton(page);
        rig.assertEvents("loaded", "shown", "clicked", "closed");
    }

    /** Reward videos (RewardVideoAdapter, BaiduRewardVideoWorker) played to the end, then closed. */
    @Test
    public void rewardVideo() throws Exception {
        rig.next("bd-reward", 4);
        View page = rig.page();
        page.performClick();
        rig.idle(SdkAdRig.VIDEO);
        SdkAdRig.pressButton(page);
        rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "rewardFinished", "rewarded", "closed");

        AdWorker worker = rig.next("bd-reward-2", 14);
        assertEquals(AdSourceType.REWARD_VIDEO, worker.getLoadedAdInfo().getAdSourceType());
        page = rig.page();
        page.performClick();
        rig.idle(SdkAdRig.VIDEO);
        SdkAdRig.pressButton(page);
        rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "closed");
    }

    /** A full-screen video (FullScreenVideoAdLoader): skipped, then closed. */
    @Test
    public void fullScreenVideo() throws Exception {
        rig.next("bd-full", 5);
        View page = rig.page();
        page.performClick();
        SdkAdRig.pressButton(page);
        SdkAdRig.pressButton(page);
        rig.assertEvents("loaded", "shown", "clicked", "skipped", "closed");
    }

    /** An interstitial (BaiduInterstitialWorker) over the activity; a native ad as interstitial (BaiduFeedAd). */
    @Test
    public void interstitial() throws Exception {
        rig.next("bd-interstitial", 3);
        View page = rig.page();
        page.performClick();
        SdkAdRig.pressButton(page);
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        rig.next("bd-native-interstitial", 11);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.adcore_action).performClick();
        dialog.dismiss();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "closed");
    }

    /** The banner (BaiduBannerAdLoader) is retired: its load fails. */
    @Test
    public void banner() throws Exception {
        rig.load("bd-banner", 7);
        rig.assertEvents("failed");
    }

    /**
     * Native feed ads rendered into the container (BaiduFeedAd2, BaiduFeedAdLoader: BaiduNativeAd; BaiduFeedAdWorker,
     * BaiduFeedAdWorker2: BaiduContextNativeAd; BaiduNativeFeedAdWorker: BaiduNativeAd2) and the express ad
     * (BaiduExpressAdWorker) the SDK renders.
     */
    @Test
    public void feedAndNative() throws Exception {
        for (int adType : new int[]{12, 13, 2, 10, 9}) {
            rig.next("bd-feed-" + adType, adType);
            rig.container.findViewById(R.id.adcore_action).performClick();
            rig.idle(Duration.ZERO);
            rig.assertEvents("loaded", "shown", "clicked");
        }
        rig.next("bd-express", 8);
        rig.adView().performClick();
        rig.assertEvents("loaded", "shown", "clicked");
    }
}
