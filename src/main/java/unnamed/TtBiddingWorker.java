/*
 * Specializes the bidding ad loader for TTAdSdk: it asks the SDK's ad manager for a bidding token,
 * records a failure and moves on when loading fails, and shows nothing itself. The constructor
 * passes every argument straight to CsjBiddingAdLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TtBiddingWorker extends CsjBiddingAdLoader {

    public TtBiddingWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    @Override
    protected String getBiddingToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is requested for the ad slot from createAdSlot(); the two extra arguments go
        // to the SDK unchanged.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860706L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void onLoadFail() {
        long currentTimeMillis = System.currentTimeMillis();
        // The failure is recorded before loadNext, so the statistic is attributed to this source
        // before the next source starts loading.
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860706L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * doShow has no rendering step here, so showing this worker produces no on-screen output from
     * this class.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860706L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
