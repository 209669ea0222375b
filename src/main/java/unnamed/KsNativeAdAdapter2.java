/*
 * Loads a single native ad through the KsAdSDK load manager and passes it to the surrounding ad
 * framework. startLoad hands the request to runIfSdkReady. The listener then either moves on to
 * the next source and records a failure, or keeps the first ad, applies its media extra info as
 * the placement request id, wraps it in a KsNativeAdAdapter stored in nativeAdData and notifies
 * adListener. doShow renders that wrapped data, and getAdvertisersInformation reads an AdInfo from
 * the loaded ad by reflection, so both need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdAdapter2 extends KsBaseAdLoader {

    /**
     * First ad from the last successful load; null before that, so getAdvertisersInformation
     * throws NullPointerException if called earlier.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdAdapter2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sourceConfig,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String netErrorShowTaskId) {
        super(ctx, adSource, sourceConfig, adListener, adWorkerParams, netErrorShowTaskId);
    }

    private void fetchBidToken() {
        // Each method brackets its work with currentTimeMillis calls and prints the elapsed time
        // only when it exceeds a fixed limit; these blocks do not change any result.
        long bTime = System.currentTimeMillis();
        // The request uses the scene built by createSceneBuilder, and its outcome reaches the
        // class only through the two listener callbacks.
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(final int code, final String msg) {
                long bTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                // The failure reason is the numeric code, a decoded separator and msg joined as
                // one string, e.g. code 40003 and message m give 40003, then the separator, then
                // m.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long eTime = System.currentTimeMillis();
                long logTime = eTime - bTime;
                if (logTime > 1691034859139L) {
                    System.out.println(logTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long bTime = System.currentTimeMillis();
                // A null list, an empty list and a null first element all count as a failed load;
                // when the list has several ads, only the first is kept.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    nativeAd = list.get(0);
                    // Runs before onAdLoaded, so the request id is already applied when the
                    // listener is told the ad loaded.
                    KsNativeAdAdapter2.this.applyPlacementRequestId(nativeAd.getMediaExtraInfo());
                    nativeAdData = new KsNativeAdAdapter(nativeAd, adListener);
                    // A null adListener still leaves the ad stored and wrapped, ready for doShow.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long eTime = System.currentTimeMillis();
                long logTime = eTime - bTime;
                if (logTime > 1691034859139L) {
                    System.out.println(logTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long eTime = System.currentTimeMillis();
        long logTime = eTime - bTime;
        if (logTime > 1691034859140L) {
            System.out.println(logTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long bTime = System.currentTimeMillis();
        // fetchBidToken is passed as a callback, so whether and when the request runs is left to
        // runIfSdkReady.
        runIfSdkReady(this::fetchBidToken);
        long eTime = System.currentTimeMillis();
        long logTime = eTime - bTime;
        if (logTime > 1691034859140L) {
            System.out.println(logTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long bTime = System.currentTimeMillis();
        long eTime = System.currentTimeMillis();
        long logTime = eTime - bTime;
        if (logTime > 1691034859140L) {
            System.out.println(logTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long bTime = System.currentTimeMillis();
        // Renders from nativeAdData set during loading; the activity argument is not used here.
        renderNativeView();
        long eTime = System.currentTimeMillis();
        long logTime = eTime - bTime;
        if (logTime > 1691034859140L) {
            System.out.println(logTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long bTime = System.currentTimeMillis();
        // Reads the SDK's private ad info field via reflection
        Class clazz = nativeAd.getClass();
        // getDeclaredField searches only the ad's runtime class, not its superclasses, so a
        // missing field raises NoSuchFieldException, and a field of another type makes the AdInfo
        // cast throw ClassCastException; both propagate to the caller.
        Field m = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        m.setAccessible(true);
        AdInfo adInfo = (AdInfo) m.get(nativeAd);
        long eTime = System.currentTimeMillis();
        long logTime = eTime - bTime;
        if (logTime > 1691034859140L) {
            System.out.println(logTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

}
