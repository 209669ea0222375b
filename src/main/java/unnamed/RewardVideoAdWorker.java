/*
 * Reuses all loading and showing from GdtRewardVideoWorker and changes only the reported ad type,
 * which is REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import com.syvetor.vipgift.StringDecoder;

public class RewardVideoAdWorker extends GdtRewardVideoWorker{

    /**
     * Passes every argument unchanged to GdtRewardVideoWorker.
     */
    public RewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adspotId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adspotId);
    }

    /**
     * Returns REWARD_VIDEO on every call, independent of the position config or params.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long flclock_start = System.currentTimeMillis();

        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860742L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
