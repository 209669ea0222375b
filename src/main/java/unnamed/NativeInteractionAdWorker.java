/*
 * Adapts the parent native ad adapter for interaction placements. Showing hands the given activity
 * to the inherited native interaction renderer, and the reported source type is fixed. Setup and
 * loading come unchanged from the parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class NativeInteractionAdWorker extends KsNativeAdAdapter2 {

    /**
     * Forwards every argument to the parent unchanged and keeps no state of its own.
     */
    public NativeInteractionAdWorker(Context ctx, AdSource adsResp, PositionConfigBean.PositionConfigItem posItem,
                                    IAdListener adListener, AdWorkerParams params, String adapterName) {
        super(ctx, adsResp, posItem, adListener, params, adapterName);
    }

    /**
     * Renders inside the call, and the elapsed time measured around it is used only by the print
     * branch below.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns INTERACTION whatever the placement config holds, so the parent treats this worker as
     * an interaction source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


}
