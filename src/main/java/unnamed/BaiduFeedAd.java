/*
 * Loads a Baidu native feed ad through BaiduNativeManager and plugs the result into the shared
 * BiddingAdLoader flow. The constructor binds a manager to the position, and loadAfterInit sends
 * the request. On success the callback keeps the first response, records its bidding price when
 * bidding, wraps it in BaiduContextNativeAd and tells adListener. On failure it records the
 * failure stat and calls loadNext. The field nativeResponse is the shared state: only a non-empty
 * load result sets it, and createAdObject, biddingECPMLoss and the show listener installed by
 * doShow all read it later.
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

public class BaiduFeedAd extends BiddingAdLoader {

    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list, and only the first element is kept, so
     * any further responses in the list are dropped.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startms = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long endms = System.currentTimeMillis();
        if(endms - startms> 1691034859594L){
            System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                  IAdListener adListener, AdWorkerParams adWorkerParams, String sspAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sspAdId);
        // positionId is an inherited field read after the super constructor has run, so the
        // manager is tied to whatever position the base class set up.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startms = System.currentTimeMillis();
        // Request parameters are built fresh on every load from the base class builder.
        RequestParameters requestParameters = createRequestBuilder().build();
        // The app sid is read from the global AdCoreConfig right before each request, so a changed
        // config takes effect on the next load.
        baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startms = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A null list and an empty list are both handled as a failure: the code falls
                // through to loadFailStat and loadNext below.
                if (list != null && !list.isEmpty()) {
                    nativeResponse = list.get(0);

                    // Only in bidding mode is the SDK's ECPM level parsed into a price, which
                    // becomes this source's current price for comparison with other sources.
                    if (isBidding()) {
                        double price = parsePrice(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    //建造native view
                    nativeAdData = new BaiduContextNativeAd(context,nativeResponse, adListener);
                    //报告加载成功
                    if (adListener != null) {
                        // adListener is notified only after nativeAdData has been assigned, so a
                        // handler that reacts to the load already finds the wrapped ad in place.
                        adListener.onAdLoaded();
                    }
                    long endms = System.currentTimeMillis();
                    if(endms - startms> 1691034859593L){
                        System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    // Returning here keeps a successful load from also reaching the failure stat
                    // and loadNext below.
                    return;
                }
                loadFailStat(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The failure stat is recorded before control passes to the next source, so the
                // stat belongs to this loader's attempt.
                loadNext();
                long endms = System.currentTimeMillis();
                if(endms - startms> 1691034859593L){
                    System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startms = System.currentTimeMillis();
                // The message joins the SDK error code and its text, so the log and the stat both
                // carry the code.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                //加载失败也要在下一个广告位加载前say一声
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg);
                // Same order as in the empty-list case: stat first, then loadNext.
                loadFailStat(msg);
                loadNext();
                long endms = System.currentTimeMillis();
                if(endms - startms> 1691034859593L){
                    System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startms = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                //加载失败也要在下一个广告位加载前say一声
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A no-fill result is handled exactly like onNativeFail: log, stat, then move to
                // the next source.
                loadFailStat(msg);
                loadNext();
                long endms = System.currentTimeMillis();
                if(endms - startms> 1691034859593L){
                    System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startms = System.currentTimeMillis();
                // Video download success only logs and has no effect on the load result or
                // listener.
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endms = System.currentTimeMillis();
                if(endms - startms> 1691034859593L){
                    System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startms = System.currentTimeMillis();
                // Video download failure also only logs. The image or text ad that was already
                // reported as loaded stays valid.
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endms = System.currentTimeMillis();
                if(endms - startms> 1691034859593L){
                    System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startms = System.currentTimeMillis();
                // Closing the landing page is deliberately ignored.
                long endms = System.currentTimeMillis();
                if(endms - startms> 1691034859593L){
                    System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long endms = System.currentTimeMillis();
        if(endms - startms> 1691034859594L){
            System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startms = System.currentTimeMillis();
        Object result = null;
        // Reads a named field of nativeResponse through ReflectUtils. It depends on a prior
        // successful load having set nativeResponse, and any reflection error propagates through
        // the throws clause.
        result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endms = System.currentTimeMillis();
        if(endms - startms> 1691034859594L){
            System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoad) {
        long startms = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping first. The SDK is then notified with
        // values built by getEcpmStatus and buildEcpmParams.
        super.biddingECPMLoss(winLoad);
        // If no response was ever loaded there is nothing to report a loss for, so the SDK call is
        // skipped.
        if (nativeResponse != null) {
            String status = getEcpmStatus();
            HashMap extras = buildEcpmParams(winLoad);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            // The SDK receives the same status and extras that are logged just above.
            nativeResponse.biddingFail(status, extras);
        }
        long endms = System.currentTimeMillis();
        if(endms - startms> 1691034859594L){
            System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long startms = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The listener is only replaced when a wrapped ad exists. CompositeAdListener still
            // forwards events to adListener, and here only onAdShowed is extended.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startms = System.currentTimeMillis();
                    // Calling super first keeps the normal show event flowing to adListener before
                    // the bidding win is reported.
                    super.onAdShowed();
                    // The win is reported at show time, not when the bid is decided, and only for
                    // bidding loads that still hold a response.
                    if (BaiduFeedAd.this.isBidding()) {
                        if (BaiduFeedAd.this.nativeResponse != null) {
                            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + BaiduFeedAd.this.getSource()
                                    .getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.positionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.nativeResponse.getECPMLevel());
                            // The win price passed back is the response's own ECPM level, the same
                            // value parsed into the bidding price at load time.
                            BaiduFeedAd.this.nativeResponse.biddingSuccess(BaiduFeedAd.this.nativeResponse.getECPMLevel());
                        }
                    }
                    long endms = System.currentTimeMillis();
                    if(endms - startms> 1691034859593L){
                        System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null. Only the listener replacement above is
        // skipped in that case.
        renderNativeInteraction(activity);
        long endms = System.currentTimeMillis();
        if(endms - startms> 1691034859594L){
            System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startms = System.currentTimeMillis();
        // This loader reports the INTERACTION source type to the base class rather than a
        // feed-specific type.
        AdSourceType dmp_interaksiyon = AdSourceType.INTERACTION;
        long endms = System.currentTimeMillis();
        if(endms - startms> 1691034859594L){
            System.out.println(endms - startms+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dmp_interaksiyon;
    }
}
