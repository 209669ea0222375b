/*
 * Plugs the CSJ SDK into the ad core as one ad source. init() starts the SDK with the app id from
 * the core's parameters. createLoader() is called per config item and maps the item's numeric ad
 * type to a loader class, each built from the same six arguments: context, this source, the item,
 * the listener, the worker parameters and the scene ad id. getSourceType() gives the name under
 * which a position's config selects this source.
 */
package com.telmeno.core.csjcore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.BannerAd;
import unnamed.ByteDanceDrawFeedAdWorker;
import unnamed.ByteDanceNativeAdWorker;
import unnamed.CsjSplashWorker;
import unnamed.FeedAdWorker;
import unnamed.FullScreenVideoAdSource;
import unnamed.FullScreenVideoAdWorker;
import unnamed.FullScreenVideoAdapter;
import unnamed.FullScreenVideoAdapter2;
import unnamed.NativeAdWorker;
import unnamed.SplashAdWorker3;
import unnamed.TTExpressAdWorker;
import unnamed.ToutiaoExpressAdWorker;
import unnamed.ToutiaoNativeExpressAd;
import unnamed.TtNativeInteractionWorker;
import unnamed.TtRewardVideoWorker;

/**
 * The CSJ (Pangle) SDK as an ad source: started with the app's CSJ app id; its loaders are picked by the config
 * item's ad type, numbered as the other SDKs' factories number theirs (2 feed, 3 native, 4 draw feed, 5 reward video,
 * 7 splash, 9 interstitial, 10 full-screen video as reward video, 11 native as interstitial).
 */
public class CSJSource extends AdSource {

    /** The source's name, as a position's config names it. */
    @Override
    public String getSourceType() {
        // Decoded afresh on each call by StringDecoder; the name compared against a position's
        // config is the decoded result.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected void init(Context context, AdCoreParams params) {
        // Only the app id is set; every other TTAdConfig option keeps the builder's default.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(params.getAdAppId()).build());
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Each loader gets this source as a constructor argument, so it can reach the source that
        // made it.
        switch (item.getAdType()) {
            case 1:
                return new FullScreenVideoAdWorker(context, this, item, listener, params, sceneAdId);
            case 2:
                return new FeedAdWorker(context, this, item, listener, params, sceneAdId);
            case 3:
                return new NativeAdWorker(context, this, item, listener, params, sceneAdId);
            case 4:
                return new ByteDanceDrawFeedAdWorker(context, this, item, listener, params, sceneAdId);
            case 5:
                return new TtRewardVideoWorker(context, this, item, listener, params, sceneAdId);
            case 6:
                return new BannerAd(context, this, item, listener, params, sceneAdId);
            case 7:
                return new CsjSplashWorker(context, this, item, listener, params, sceneAdId);
            case 8:
                return new FullScreenVideoAdSource(context, this, item, listener, params, sceneAdId);
            case 9:
                return new TTExpressAdWorker(context, this, item, listener, params, sceneAdId);
            // Types 1, 8, 10 and 15 each build a different class, so two config items naming
            // different ones of these numbers get different loaders.
            case 10:
                return new FullScreenVideoAdapter2(context, this, item, listener, params, sceneAdId);
            case 11:
                return new TtNativeInteractionWorker(context, this, item, listener, params, sceneAdId);
            case 12:
                return new ByteDanceNativeAdWorker(context, this, item, listener, params, sceneAdId);
            case 13:
                return new ToutiaoNativeExpressAd(context, this, item, listener, params, sceneAdId);
            case 14:
                return new ToutiaoExpressAdWorker(context, this, item, listener, params, sceneAdId);
            case 15:
                return new FullScreenVideoAdapter(context, this, item, listener, params, sceneAdId);
            // 22 is the only type above 15; types 16 to 21, 0, negatives and every other number
            // fall to the default.
            case 22:
                return new SplashAdWorker3(context, this, item, listener, params, sceneAdId);
            default:
                // No loader for this type: callers must handle null rather than expect an
                // exception.
                return null;
        }
    }
}
