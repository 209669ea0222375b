/*
 * Loads one Baidu feed ad through BaiduNativeManager for this worker's position and hands it to
 * the shared loader machinery. loadAfterInit builds the request and sets the app sid from
 * AdCoreConfig. A successful callback keeps the first NativeResponse in a field and wraps it in
 * nativeAdData. Empty results, failures and no-ad callbacks record the error and pass control to
 * loadNext. When bidding, the response's ECPM level becomes this source's price, a loss is
 * reported to the response in biddingECPMLoss, and a win is reported only when the ad is shown
 * through the listener that doShow attaches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdWorker extends BiddingAdLoader {
    /**
     * Built once in the constructor from the inherited positionId, so every load from this worker
     * requests the same position.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Set only by onNativeLoad to the first returned ad, and null until a load succeeds, which is
     * why the bidding-loss and show paths check it before use.
     */
    private NativeResponse nativeResponse;
    @Override
    public boolean isSupportCalculateECPM() {
        long jdjdjdjdj = System.currentTimeMillis();

        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();

        long innerjdjdjdjd = System.currentTimeMillis();
        long innerKKKK = innerjdjdjdjd - jdjdjdjdj;
        if (innerKKKK > 1691034859592L) {
            System.out.println(innerKKKK + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return isSupportCalculateECPM;
    }

    public BaiduFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String loadType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, loadType);
        // positionId is read after super returns, so the base constructor must already have set
        // it.
        baiduNativeManager = new BaiduNativeManager(context,positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long jdjdjdjdj = System.currentTimeMillis();

        AdSourceType var = AdSourceType.FEED;

        long innerjdjdjdjd = System.currentTimeMillis();
        long innerKKKK = innerjdjdjdjd - jdjdjdjdj;
        if (innerKKKK > 1691034859592L) {
            System.out.println(innerKKKK + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return var;
    }

    /**
     * The load is asynchronous: this method returns once the request is issued, and the outcome
     * arrives later through the listener callbacks below.
     */
    @Override
    protected void loadAfterInit() {
        long jdjdjdjdj = System.currentTimeMillis();

            RequestParameters requestParameters= createRequestBuilder()
                    .build();
            // The app sid comes from the global AdCoreConfig rather than the position, and is
            // applied on every load just before loadFeedAd.
            baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
            baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long jdjdjdjd = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null or empty list counts as a failed load: it is recorded, the next source is
                // tried, and nativeResponse keeps whatever value it had before.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    loadNext();
                    long l = System.currentTimeMillis() - jdjdjdjd;
                    if (l > 1691034859591L) {
                        System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // Only the first response is used, and any further ads in the list are ignored.
                nativeResponse = list.get(0);

                // The price is parsed from the SDK's ECPM level string only in bidding mode;
                // otherwise no price is set here.
                if(isBidding()){
                    double ecpmPrice = parsePrice(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // nativeAdData is assigned before onAdLoaded fires, so it is already in place when
                // a listener reacts to the load; doShow binds its listener only when this value is
                // non-null.
                nativeAdData = new BaiduContextNativeAd(context,nativeResponse,adListener);

                if(null != adListener) adListener.onAdLoaded();
                long l = System.currentTimeMillis() - jdjdjdjd;
                if (l > 1691034859591L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

            }

            // Builds an error text from the code and message, logs it, records it with
            // loadFailStat and moves on with loadNext, so this path never calls onAdLoaded.
            @Override
            public void onNativeFail(int i, String errMsg) {
                long jdjdjdjd = System.currentTimeMillis();

                String error = i + StringDecoder.decode(new byte[] {},
                        new byte[] {}) + errMsg;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + error);
                loadFailStat(error);
                loadNext();
                long l = System.currentTimeMillis() - jdjdjdjd;
                if (l > 1691034859591L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // A no-fill result is handled exactly like an SDK failure.
            @Override
            public void onNoAd(int i, String errMsg) {
                long jdjdjdjd = System.currentTimeMillis();

                String error = i + StringDecoder.decode(new byte[] {},
                        new byte[] {}) + errMsg;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + error);
                loadFailStat(error);
                loadNext();
                long l = System.currentTimeMillis() - jdjdjdjd;
                if (l > 1691034859591L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Video download results are only logged; they change no load state and do not notify
            // adListener.
            @Override
            public void onVideoDownloadSuccess() {
                long jdjdjdjd = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long l = System.currentTimeMillis() - jdjdjdjd;
                if (l > 1691034859591L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long jdjdjdjd = System.currentTimeMillis();

                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long l = System.currentTimeMillis() - jdjdjdjd;
                if (l > 1691034859591L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Closing the landing page is forwarded to adListener as an ad close.
            @Override
            public void onLpClosed() {
                long jdjdjdjd = System.currentTimeMillis();

                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - jdjdjdjd;
                if (l > 1691034859591L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });

        long l = System.currentTimeMillis() - jdjdjdjdj;
        if (l > 1691034859592L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs the base loss handling first. If an ad was loaded, it then reports the loss to the
     * Baidu response, passing the status from getEcpmStatus and the parameters built from the
     * winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long jdjdjdjdj = System.currentTimeMillis();

        super.biddingECPMLoss(winAdLoader);
        if(nativeResponse != null){
            String reason = getEcpmStatus();
            HashMap map = buildEcpmParams(winAdLoader);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + reason
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + map.toString());
            nativeResponse.biddingFail(reason,map);
        }

        long l = System.currentTimeMillis() - jdjdjdjdj;
        if (l > 1691034859592L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the value of a field of nativeResponse read by reflection, with the field name
     * decoded at runtime; any reflection error propagates to the caller as a Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable{
        long jdjdjdjdj = System.currentTimeMillis();

        ReflectUtils baiduNativeResponse = ReflectUtils.reflect(nativeResponse);
        baiduNativeResponse = baiduNativeResponse.field(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        Object obj = baiduNativeResponse.get();

        long l = System.currentTimeMillis() - jdjdjdjdj;
        if (l > 1691034859592L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return obj;
    }

    @Override
    protected void doShow(final Activity activity) {
        long jdjdjdjdj = System.currentTimeMillis();

        //bind listener
        if (nativeAdData != null) {
            // Wraps adListener with no second listener and adds win reporting on show.
            // super.onAdShowed runs first, so the outer listener is notified before the win is
            // reported.
            CompositeAdListener listener = new CompositeAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    long jdjdjdjd = System.currentTimeMillis();

                    super.onAdShowed();
                    if(isBidding() && nativeResponse != null ){
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {},
                                new byte[] {}) + getSource().getSourceType()
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + nativeResponse.getECPMLevel());
                        // The win is reported with the same ECPM level that was parsed into this
                        // source's price at load time, and only after the ad has actually been
                        // shown.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long l = System.currentTimeMillis() - jdjdjdjd;
                    if (l > 1691034859591L) {
                        System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            };
            nativeAdData.setListener(listener);
        }
        // adStyle is set before renderNativeView, which runs even when nativeAdData is null and no
        // listener was bound.
        adStyle = 2;
        renderNativeView();

        long l = System.currentTimeMillis() - jdjdjdjdj;
        if (l > 1691034859592L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
