/*
 * Loads a native feed ad through BaiduNativeManager and fits it into the shared AdLoader bidding
 * flow. The constructor creates the manager for positionId, and loadAfterInit sends one request.
 * On success, its listener keeps the first NativeResponse, records its price when bidding, wraps
 * it as nativeAdData and reports the ad as loaded; on failure, it records the failure and calls
 * loadNext. createAdObject, biddingECPMLoss and doShow all use that stored response, so they only
 * act on an ad after a successful load. doShow wraps the listener so that a bidding win is
 * reported to the SDK when onAdShowed fires.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/**
 * Bidding loader that uses context, params, adListener, positionId and nativeAdData from
 * BiddingAdLoader, since none of them is declared here.
 */
public class BaiduFeedAd2 extends BiddingAdLoader {

    /**
     * Created in the constructor against positionId; loadAfterInit reuses it for each request.
     */
    private BaiduNativeManager nativeManager;

    /**
     * First response from the latest successful load. It stays null until onNativeLoad gets a
     * non-empty list, which is why biddingECPMLoss and onAdShowed check it before use.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

            // Returns the parent's answer unchanged. The elapsed-time check around it prints only
            // when the duration exceeds the long constant, so it never alters the result.
            boolean result = super.isSupportCalculateECPM();

        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1691034859599L){
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BaiduFeedAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem pidInfo, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, pidInfo, adListener, params, positionId);
        // this.positionId is the inherited field, read after the parent constructor has run.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

            RequestParameters.Builder builder = createRequestBuilder();

        // Width stays 0 when params is null, the banner container is missing or the container has
        // no laid-out width yet; then setWidth is skipped and the request keeps the builder's
        // default. For example, a container 720 px wide gives setWidth(720).
        int width = 0;
        if (params != null){
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null){
                width = bannerContainer.getWidth();
            }
        }
        if (width > 0){
            builder.setWidth(width);
        }

        // The app sid comes from the global AdCoreConfig instance and is applied before every
        // load.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long startTime = System.currentTimeMillis();

                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first response is used. A null or empty list falls through to the
                    // failure path below.
                    if (nativeResponses != null && nativeResponses.size() != 0){
                        nativeResponse = nativeResponses.get(0);
                        // In bidding mode the SDK's ECPM level string goes through parsePrice and
                        // is stored as this source's price for comparison.
                        if (isBidding()){
                            double priceDouble = parsePrice(nativeResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(priceDouble);
                        }

                        // Style type 37 gets the BaiduNativeAd2 wrapper, which also takes the
                        // context, and starts preloading video material; the cast requires the
                        // response to be an XAdNativeResponse. Every other style is wrapped in
                        // BaiduNativeAd.
                        if (nativeResponse.getStyleType() == 37){
                            //video
                            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                            ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                        }else {
                            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                        }
                        // onAdLoaded is called only after nativeAdData is assigned, so it is
                        // already set when the listener runs.
                        if (adListener != null){
                            adListener.onAdLoaded();
                        }
                        long timeElapsede = System.currentTimeMillis() - startTime;
                        if (timeElapsede > 1691034859598L){
                            System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // Returning here skips the failure reporting that follows.
                        return;
                    }

                    // Reached only for a null or empty list. The failure is recorded and loadNext
                    // is called, the same two steps that onNativeFail and onNoAd take.
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                long timeElapsede = System.currentTimeMillis() - startTime;
                if (timeElapsede > 1691034859598L){
                    System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();

                    // The message joins the error code, a decoded separator and the SDK's text. It
                    // is logged and passed to loadFailStat before loadNext moves on.
                    String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                    LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    loadFailStat(msg);
                    loadNext();
                long timeElapsede = System.currentTimeMillis() - startTime;
                if (timeElapsede > 1691034859598L){
                    System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();

                    // Handled exactly like onNativeFail: a no-fill result also records a failure
                    // and calls loadNext.
                    String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                    LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    loadFailStat(msg);
                    loadNext();
                long timeElapsede = System.currentTimeMillis() - startTime;
                if (timeElapsede > 1691034859598L){
                    System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                    // The video download outcomes are only logged; they change no load state and
                    // do not notify adListener.
                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeElapsede = System.currentTimeMillis() - startTime;
                if (timeElapsede > 1691034859598L){
                    System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeElapsede = System.currentTimeMillis() - startTime;
                if (timeElapsede > 1691034859598L){
                    System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                    // Closing the landing page is only logged.
                    LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeElapsede = System.currentTimeMillis() - startTime;
                if (timeElapsede > 1691034859598L){
                    System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeElapsede = System.currentTimeMillis() - startTime;
        if (timeElapsede > 1691034859599L){
            System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable{
        long startTime = System.currentTimeMillis();

            // Reads a field of the stored response by name through ReflectUtils. Any reflection
            // failure leaves this method as a Throwable, which it declares.
            Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long timeElapsede = System.currentTimeMillis() - startTime;
        if (timeElapsede > 1691034859599L){
            System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long startTime = System.currentTimeMillis();

            // The parent's loss handling runs first. The SDK is told of the loss only when a
            // response was loaded.
            super.biddingECPMLoss(loser);
            if (nativeResponse != null){
                // The status string and the parameter map built from the loader passed in are
                // logged and then handed to biddingFail.
                String biddingFailMsg = getEcpmStatus();
                HashMap biddingParams = buildEcpmParams(loser);
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingFailMsg + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingParams.toString());
                nativeResponse.biddingFail(biddingFailMsg, biddingParams);
            }
        long timeElapsede = System.currentTimeMillis() - startTime;
        if (timeElapsede > 1691034859599L){
            System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

            // The listener is replaced only when nativeAdData exists, while renderNativeView below
            // runs either way.
            if (nativeAdData != null){
                nativeAdData.setListener(new CompositeAdListener(adListener, null){
                    @Override
                    public void onAdShowed() {
                        long startTime = System.currentTimeMillis();

                            super.onAdShowed();
                            // After the parent handler runs, a bidding load reports its win to the
                            // SDK, using the response's own ECPM level as the price.
                            if (isBidding() && nativeResponse!= null){
                                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                        long timeElapsede = System.currentTimeMillis() - startTime;
                        if (timeElapsede > 1691034859598L){
                            System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }

            // Rendering happens after the listener swap, so the wrapped onAdShowed is in place
            // before the ad can be shown.
            renderNativeView();
        long timeElapsede = System.currentTimeMillis() - startTime;
        if (timeElapsede > 1691034859599L){
            System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

            // This loader reports the FEED source type.
            AdSourceType result = AdSourceType.FEED;
        long timeElapsede = System.currentTimeMillis() - startTime;
        if (timeElapsede > 1691034859599L){
            System.out.println(timeElapsede + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
