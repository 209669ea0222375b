package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SdkAdRig.BIND;
import static unnamed.SdkAdRig.VIDEO;
import static unnamed.SdkAdRig.find;
import static unnamed.SdkAdRig.window;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.telmeno.core.R;
import com.telmeno.core.gdtcore.GDTSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Each GDT (Tencent ads) job from the ad core's AdWorker, for a position whose source is GDT
 * (AdWorkerFactory picks the worker by the ad type): load, show, and the user's click and close on the SDK
 * stand-in's views, the events reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtAdsTest {
    private SdkAdRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SdkAdRig(new GDTSource());
    }

    /** A splash (SplashAdWorker4) to the end of its count-down; a native ad as splash (SplashBannerAdWorker). */
    @Test
    public void splash() throws Exception {
        rig.next("gdt-splash", 7);
        find(rig.container, "ad").performClick();
        rig.idle(Duration.ofSeconds(6));
        rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "closed");

        rig.next("gdt-splash-native", 22);
        rig.idle(BIND);
        rig.lastAction().performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked");
    }

    /** Reward videos (GdtRewardVideoWorker, RewardVideoAdWorker) in the SDK's activity, played, then closed. */
    @Test
    public void rewardVideo() throws Exception {
        for (int adType : new int[]{12, 23}) {
            rig.next("gdt-reward-" + adType, adType);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            View page = Robolectric.buildActivity(PortraitADActivity.class, started).setup().get()
                    .getWindow().getDecorView();
            find(page, "ad").performClick();
            rig.idle(VIDEO);
            find(page, "close").performClick();
            rig.assertEvents("loaded", "shown", "clicked", "rewarded", "videoFinished", "rewardFinished", "closed");
        }
    }

    /** An interstitial (GdtInterstitialWorker2); full-screen video ones (GdtInterstitialWorker, InterstitialVideoAdWorker). */
    @Test
    public void interstitialAndFullScreenVideo() throws Exception {
        rig.next("gdt-interstitial", 9);
        View window = window();
        find(window, "ad").performClick();
        find(window, "close").performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        for (int adType : new int[]{8, 10}) {
            rig.next("gdt-full-" + adType, adType);
            window = window();
            find(window, "ad").performClick();
            rig.idle(VIDEO);
            find(window, "close").performClick();
            rig.idle(Duration.ZERO);
            rig.assertEvents("loaded", "shown", "clicked", "videoFinished", "rewardFinished", "closed");
        }
    }

    /** A banner (UnifiedBannerWorker) and a native express banner (GdtNativeBannerWorker), each clicked and closed. */
    @Test
    public void banner() throws Exception {
        for (int adType : new int[]{6, 13}) {
            rig.next("gdt-banner-" + adType, adType);
            find(rig.container, "ad").performClick();
            find(rig.container, "close").performClick();
            rig.assertEvents("loaded", "shown", "clicked", "closed");
        }
    }

    /**
     * Native ads rendered through NativeAdWrapper: in a dialog (GdtNativeAdWorker, the style in a NativeAdContainer)
     * and in the container (TencentNativeAdWorker, wrapped by AdViewWrapper).
     */
    @Test
    public void feedAndNative() throws Exception {
        rig.next("gdt-native-dialog", 11);
        Dialog dialog = ShadowDialog.getLatestDialog();
        rig.idle(BIND);
        dialog.findViewById(R.id.adcore_action).performClick();
        dialog.dismiss();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked", "closed");

        rig.next("gdt-native", 3);
        rig.idle(BIND);
        // the NativeAdContainer takes the style's place and size: the style's height wraps its content
        View wrapper = rig.container.findViewById(R.id.adcore_action);
        while (!(wrapper instanceof NativeAdContainer)) {
            wrapper = (View) wrapper.getParent();
        }
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, wrapper.getLayoutParams().height);
        rig.container.findViewById(R.id.adcore_action).performClick();
        rig.idle(Duration.ZERO);
        rig.assertEvents("loaded", "shown", "clicked");
    }
}
