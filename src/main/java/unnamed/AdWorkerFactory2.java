/*
 * Picks and builds the loader for one ad position. Only when the parent source's type equals a
 * fixed channel string does the position's ad type choose among nine loader classes, each built
 * from the same six arguments. In every other case the method returns null, so callers must handle
 * a missing loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告Worker 工厂类
 */
public class AdWorkerFactory2 {

    /**
     * Each branch passes its arguments through unchanged, so the chosen loader gets the same
     * context, source, config, listener, params and extra info.
     */
    public static AdLoader createWorker(Context ctx, AdSource parent, PositionConfigBean.PositionConfigItem positionConfig
            , IAdListener adListener, AdWorkerParams params, String extraInfo){
        long A = System.currentTimeMillis();
        KsBaseAdLoader adLoader = null;
        // A null parent becomes an empty string, so the equals call below never dereferences null.
        String requestChannel = parent != null ? parent.getSourceType() : "";
        // A null config maps to -1, which matches no case and leaves the result null.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        if (requestChannel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // For example, adType 5 builds a KsRewardVideoAdWorker, while 6, 8 or any value above
            // 11 falls to default and returns null.
            switch (adType){
                case 1:
                    adLoader = new FullScreenVideoAdWrapper(ctx,parent,positionConfig,adListener,params,extraInfo);
                    break;
                case 2:
                    adLoader = new KuaishouFeedAdWorker(ctx,parent,positionConfig,adListener,params,extraInfo);
                    break;
                case 3:
                    adLoader = new KsNativeAdAdapter2(ctx,parent,positionConfig,adListener,params,extraInfo);
                    break;
                case 4:
                    adLoader = new KsDrawAdWorker(ctx,parent,positionConfig,adListener,params,extraInfo);
                    break;
                case 5:
                    adLoader = new KsRewardVideoAdWorker(ctx,parent,positionConfig,adListener,params,extraInfo);
                    break;
                case 7:
                    adLoader = new SplashAdWorker5(ctx,parent,positionConfig,adListener,params,extraInfo);
                    break;
                case 9:
                    adLoader = new KsInterstitialWorker(ctx,parent,positionConfig,adListener,params,extraInfo);
                    break;
                case 10:
                    adLoader = new KsFullScreenVideoLoader(ctx,parent,positionConfig,adListener,params,extraInfo);
                    break;
                case 11:
                    adLoader = new NativeInteractionAdWorker(ctx,parent,positionConfig,adListener,params,extraInfo);
                    break;
                default:
                    break;
            }
        }
        long l = System.currentTimeMillis() - A;
        if(l > 1691034859144l){
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
