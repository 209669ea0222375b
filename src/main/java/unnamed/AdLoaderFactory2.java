/*
 * Chooses and constructs the AdLoader for one ad position from its source config and position
 * config. The source type is compared with a single decoded constant, and only on a match does the
 * position's numeric ad type pick one of fourteen worker classes. Each of those classes is built
 * from the same six arguments, passed straight through. Every other combination returns null, so
 * the caller has to treat null as meaning no loader exists for this source or type.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {



    /**
     * A null sourceConfig becomes an empty source type and a null adConfig becomes type -1, so
     * neither throws here; -1 matches no case below and yields null.
     */
    public static AdLoader createLoader (Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener listener, AdWorkerParams params, String positionId) {
        long startTime = System.currentTimeMillis();
        String sourcePlatform = sourceConfig != null ? sourceConfig.getSourceType() : "";
        int adType = adConfig != null ? adConfig.getAdType() : -1;
        AdLoader adWorker = null;
        // The comparison is case-sensitive through String.equals; a source type that differs in
        // any character skips the switch entirely.
        if (sourcePlatform.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each ad type code maps to exactly one class. For example, type 6 builds
            // SplashAdWorker and type 15 builds SplashAdWorker2, while types 4 and 14 build two
            // different reward-video classes.
            switch (adType) {
                case 2: {
                    adWorker = new BaiduFeedAdWorker(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 3: {
                    adWorker = new BaiduInterstitialWorker(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 4: {
                    adWorker = new RewardVideoAdapter(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 5: {
                    adWorker = new FullScreenVideoAdLoader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 6: {
                    adWorker = new SplashAdWorker(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 7: {
                    adWorker = new BaiduBannerAdLoader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 8: {
                    adWorker = new BaiduExpressAdWorker(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 9: {
                    adWorker = new BaiduNativeFeedAdWorker(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 10: {
                    adWorker = new BaiduFeedAdWorker2(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 11: {
                    adWorker = new BaiduFeedAd(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 12: {
                    adWorker = new BaiduFeedAd2(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 13: {
                    adWorker = new BaiduFeedAdLoader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 14: {
                    adWorker = new BaiduRewardVideoWorker(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 15: {
                    adWorker = new SplashAdWorker2(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                // Types outside 2 to 15, such as 0, 1 or the -1 fallback, leave adWorker null.
                default:
                    break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859600L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null when the source did not match or the type was unhandled.
        return adWorker;
    }
}
