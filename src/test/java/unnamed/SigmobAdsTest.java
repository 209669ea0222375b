package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Each Sigmob job from the ad core's AdWorker, for a position whose source is Sigmob: load, show, and the
 * user's click and close, the events reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigmobAdsTest {
    private SdkAdRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SdkAdRig(new PickingSigmobSource());
    }

    /**
     * The Sigmob source picking its worker by the ad type as AdLoaderFactory4 does: the factory itself makes none,
     * since it also checks the source's name against a hash code that the hidden name ("") doesn't have.
     */
    private static final class PickingSigmobSource extends SigmobSource {
        @Override
        public AdLoader createLoader(Context c, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                     AdWorkerParams params, String scene) {
            switch (item.getAdType()) {
                case 1: return new SplashAdWorker6(c, this, item, listener, params, scene);
                case 2: return new RewardVideoAdWorker2(c, this, item, listener, params, scene);
                case 3: return new SigmobInterstitialWorker(c, this, item, listener, params, scene);
                case 4: return new WindFeedAdWorker(c, this, item, listener, params, scene);
                default: return null;
            }
        }
    }

    /** A splash (SplashAdWorker6) in the container ends after its countdown. */
    @Test
    public void splash() throws Exception {
        rig.next("sm-splash", 1);
        rig.adView().performClick();
        rig.idle(Duration.ofSeconds(5));
        rig.assertEvents("loaded", "shown", "clicked", "rewardFinished", "closed");
    }

    /** A reward video (RewardVideoAdWorker2) over the activity in front: played to its end, rewarded, closed. */
    @Test
    public void rewardVideo() throws Exception {
        rig.next("sm-reward", 2);
        View page = rig.page();
        page.performClick();
        rig.idle(SdkAdRig.VIDEO);
        SdkAdRig.pressButton(page);
        rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "rewarded", "rewardFinished", "closed");
    }

    /** A full-screen interstitial (SigmobInterstitialWorker): skipped, then closed; shown once more, it fails. */
    @Test
    public void interstitial() throws Exception {
        rig.next("sm-interstitial", 3);
        View page = rig.page();
        page.performClick();
        SdkAdRig.pressButton(page);
        SdkAdRig.pressButton(page);
        rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "rewardFinished", "closed");
        rig.show();
        rig.assertEvents("closed", "showFailed");
    }

    /** A native feed ad (WindFeedAdWorker) rendered by WindFeedAdView into the container. */
    @Test
    public void feed() throws Exception {
        rig.next("sm-feed", 4);
        // the renderer binds its views to the ad 200 ms after they are attached (AdPresenter.attachViews)
        rig.idle(Duration.ofMillis(200));
        rig.container.findViewById(R.id.adcore_action).performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked");
    }
}
