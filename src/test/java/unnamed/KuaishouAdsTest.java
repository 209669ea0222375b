package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.telmeno.core.R;
import com.telmeno.core.kuaishoucore.KuaiShouSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Each Kuaishou job from the ad core's AdWorker, for a position whose source is Kuaishou (AdWorkerFactory2
 * picks the worker by the ad type): load, show, and the user's click and close, the events reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KuaishouAdsTest {
    private SdkAdRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SdkAdRig(new KuaiShouSource());
    }

    /** A splash (SplashAdWorker5) in the container ends after its countdown. */
    @Test
    public void splash() throws Exception {
        rig.next("ks-splash", 7);
        rig.adView().performClick();
        rig.idle(Duration.ofSeconds(5));
        rig.assertEvents("loaded", "shown", "clicked", "closed");
    }

    /** A reward video (KsRewardVideoAdWorker) over the activity: played to its end, rewarded, then closed. */
    @Test
    public void rewardVideo() throws Exception {
        rig.next("ks-reward", 5);
        View page = rig.page();
        page.performClick();
        rig.idle(SdkAdRig.VIDEO);
        SdkAdRig.pressButton(page);
        rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "rewarded", "rewardFinished", "closed");
    }

    /** Full-screen videos (KsFullScreenVideoLoader, FullScreenVideoAdWrapper): skipped, then closed. */
    @Test
    public void fullScreenVideo() throws Exception {
        for (int adType : new int[]{10, 1}) {
            rig.next("ks-full-" + adType, adType);
            View page = rig.page();
            page.performClick();
            SdkAdRig.pressButton(page);
            SdkAdRig.pressButton(page);
            rig.assertEvents("loaded", "shown", "clicked", "skipped", "rewardFinished", "closed");
        }
    }

    /** An interstitial (KsInterstitialWorker) over the activity; a native ad as interstitial in a dialog. */
    @Test
    public void interstitial() throws Exception {
        rig.next("ks-interstitial", 9);
        View page = rig.page();
        page.performClick();
        rig.idle(SdkAdRig.VIDEO);
        SdkAdRig.pressButton(page);
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        rig.next("ks-native-interstitial", 11);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.adcore_action).performClick();
        dialog.dismiss();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "closed");
    }

    /** A feed ad (KuaishouFeedAdWorker) disliked; a native ad (KsNativeAdAdapter2) and a draw ad (KsDrawAdWorker). */
    @Test
    public void feedNativeAndDraw() throws Exception {
        rig.next("ks-feed", 2);
        View feedView = rig.adView();
        feedView.performClick();
        SdkAdRig.pressButton(feedView);
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        rig.next("ks-native", 3);
        rig.container.findViewById(R.id.adcore_action).performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked");

        rig.next("ks-draw", 4);
        rig.adView().performClick();
        rig.assertEvents("loaded", "shown", "clicked");
    }
}
