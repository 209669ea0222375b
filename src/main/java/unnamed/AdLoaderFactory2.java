package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {



    public static AdLoader createLoader (Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener listener, AdWorkerParams params, String positionId) {
        long startTime = System.currentTimeMillis();
        String sourcePlatform = sourceConfig != null ? sourceConfig.getSourceType() : "";
        int adType = adConfig != null ? adConfig.getAdType() : -1;
        AdLoader adWorker = null;
        if (sourcePlatform.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 2: {
                    adWorker = new AdType2Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 3: {
                    adWorker = new AdType3Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 4: {
                    adWorker = new AdType4Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 5: {
                    adWorker = new AdType5Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 6: {
                    adWorker = new AdType6Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 7: {
                    adWorker = new BaiduBannerAdLoader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 8: {
                    adWorker = new AdType8Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 9: {
                    adWorker = new AdType9Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 10: {
                    adWorker = new AdType10Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 11: {
                    adWorker = new AdType11Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 12: {
                    adWorker = new AdType12Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 13: {
                    adWorker = new AdType13Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 14: {
                    adWorker = new AdType14Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                case 15: {
                    adWorker = new AdType15Loader(ctx, sourceConfig, adConfig, listener, params, positionId);
                    break;
                }
                default:
                    break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859600L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adWorker;
    }
}
