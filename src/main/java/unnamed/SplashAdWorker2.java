/*
 * Reuses BaiduInterstitialWorker's loading and showing as they are, and changes only the ad source
 * type it reports, which is SPLASH.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker2 extends BaiduInterstitialWorker {


    public SplashAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem pi, IAdListener adListener,  AdWorkerParams params, String loadType) {
        super(context, adSource, pi, adListener, params, loadType);
    }

    /**
     * The constructor passes every argument straight through, so this override is the only
     * difference from the parent; code that branches on getAdSourceType sees SPLASH for this
     * worker.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long mjdjdjdjdj = System.currentTimeMillis();

        AdSourceType var = AdSourceType.SPLASH;

        long innerKKKK = System.currentTimeMillis() - mjdjdjdjdj;
        if (innerKKKK > 1691034859593L){
            System.out.println(innerKKKK + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return var;
    }
}
