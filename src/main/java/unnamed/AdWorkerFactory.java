/*
 * Chooses and constructs the ad loader for one ad position. The source's type string is compared
 * with a single decoded value, and only on a match does the position's numeric ad type pick,
 * through a switch, one of eleven worker classes. Each worker gets the same six constructor
 * arguments. Any other source, any unlisted ad type or any missing input yields null, so callers
 * must check the result.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {

    /**
     * A null source becomes an empty type string and a null position becomes ad type -1, so
     * neither throws here. An ad type of -1, or any value outside the listed cases such as 4 or
     * 14, falls through the switch and leaves worker null. Context, listener, params and scene id
     * are passed unchanged to every worker, so the choice affects only which subclass does the
     * loading.
     */
    public static AdLoader createAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem
            positionInfo, IAdListener adListener, AdWorkerParams extra, String sceneAdId) {
        final long startTime = System.currentTimeMillis();
        AdLoader worker = null;
        String sourceType =  source != null ? source.getSourceType() : "";
        int adType = positionInfo != null ? positionInfo.getAdType() : -1;
        // The comparison is called on sourceType, which can never be null here because a null
        // source was mapped to an empty string above.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                switch (adType) {
                    case 3:
                        worker = new TencentNativeAdWorker(context, source, positionInfo, adListener, extra, sceneAdId);
                        break;
                    case 6:
                        worker = new UnifiedBannerWorker(context, source, positionInfo, adListener, extra, sceneAdId);
                        break;
                    case 7:
                        worker = new SplashAdWorker4(context, source, positionInfo, adListener, extra, sceneAdId);
                        break;
                    case 8:
                        worker = new GdtInterstitialWorker(context, source, positionInfo, adListener, extra, sceneAdId);
                        break;
                    case 9:
                        worker = new GdtInterstitialWorker2(context, source, positionInfo, adListener, extra, sceneAdId);
                        break;
                    case 10:
                        worker = new InterstitialVideoAdWorker(context,source,positionInfo,adListener,extra,sceneAdId);
                        break;
                    case 11:
                        worker = new GdtNativeAdWorker(context,source,positionInfo,adListener,extra,sceneAdId);
                        break;
                    case 12:
                        worker = new GdtRewardVideoWorker(context,source,positionInfo,adListener,extra,sceneAdId);
                        break;
                    case 13:
                        worker = new GdtNativeBannerWorker(context,source,positionInfo,adListener,extra,sceneAdId);
                        break;
                    case 22:
                        worker = new SplashBannerAdWorker(context,source,positionInfo,adListener,extra,sceneAdId);
                        break;
                    case 23:
                        worker = new RewardVideoAdWorker(context,source,positionInfo,adListener,extra,sceneAdId);
                        break;

                }
        }

        // The elapsed time is printed only when it exceeds the fixed threshold. It never changes
        // the returned worker.
        long costTime = System.currentTimeMillis() - startTime;;
        if (costTime > 1691034860748L){
             System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return worker;
    }
}
