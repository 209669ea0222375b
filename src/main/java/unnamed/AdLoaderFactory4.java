/*
 * Picks the ad loader for one ad source and placement. When the source's type equals the one
 * string this factory handles, the placement's ad type chooses which worker to build, and all six
 * arguments are passed through unchanged. Any other source type, or an ad type outside 1 to 4,
 * yields null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener iAdListener, AdWorkerParams adWorkParams, String extra) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null source becomes an empty type and a null item becomes -1, so either one makes the
        // method return null instead of throwing.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = item != null ? item.getAdType() : -1;
        AdLoader loader = null;
        // only one source type is handled here; the ad type picks the loader
        if (((sourceType.hashCode() != -1818601297 || !sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) ? -1 : 0) == 0) {
            // Example: a matching source with ad type 3 builds SigmobInterstitialWorker, while
            // type 5 leaves loader null.
            if (adType == 1) {
                loader = new SplashAdWorker6(context, adSource, item, iAdListener, adWorkParams, extra);
            } else if (adType == 2) {
                loader = new RewardVideoAdWorker2(context, adSource, item, iAdListener, adWorkParams, extra);
            } else if (adType == 3) {
                loader = new SigmobInterstitialWorker(context, adSource, item, iAdListener, adWorkParams, extra);
            } else if (adType == 4) {
                loader = new WindFeedAdWorker(context, adSource, item, iAdListener, adWorkParams, extra);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1691034859859L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
