/*
 * Loads one native feed ad through the ad SDK's native manager and turns the first returned
 * response into a renderable native-ad wrapper. It reports loading, failure and bidding results
 * back to the loader base class. The constructor builds the manager, and loadAfterInit sends the
 * request. The listener callbacks then fill nativeResponse and nativeAdData, which createAdObject,
 * biddingECPMLoss and doShow later read, so those three depend on a successful load having run
 * first. An empty result, a failure or a no-ad callback records the failure and hands off to the
 * next source through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class BaiduFeedAdLoader extends BiddingAdLoader {

    /**
     * Created once in the constructor and reused for every loadFeedAd request this loader makes.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest successful load and stays null until onNativeLoad
     * gets a non-empty list. The loss and show paths check it for null before using it.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long ft = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis() - ft;
        if (cost > 1691034859591L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public BaiduFeedAdLoader(Context context, AdSource sourceData,
                             PositionConfigBean.PositionConfigItem parentAdItemData,
                             IAdListener listener,
                             AdWorkerParams adWorkerParams, String adPositionId) {
        super(context, sourceData, parentAdItemData, listener, adWorkerParams, adPositionId);
        // positionId is only set once the super constructor has run, so the manager is built after
        // that call.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long ft = System.currentTimeMillis();
        RequestParameters requestParameters = createRequestBuilder().build();
        // The app SID is read from the global config on every load, so a changed value applies
        // from the next request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long ft = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load: the failure is recorded, the next
                // source is tried, and nativeResponse keeps whatever value it had before.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long cost = System.currentTimeMillis() - ft;
                    if (cost > 1691034859590L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = list.get(0);
                // In bidding mode the price comes from the response's ECPMLevel string via
                // parsePrice and becomes this source's current eCPM. Non-bidding loads leave the
                // stored price untouched.
                if (isBidding()) {
                    double curECPM = parsePrice(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(curECPM);
                }
                // Style type 37 gets the wrapper that also takes the context, and its material is
                // preloaded at once. The cast means responses of this style are expected to be
                // XAdNativeResponse instances.
                if (nativeResponse.getStyleType() == 37) { //视频
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener can use the
                // wrapper immediately.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - ft;
                if (cost > 1691034859590L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                long ft = System.currentTimeMillis();
                // The message joins reasonCode and the SDK text, the same way onNoAd does. Both
                // paths record the failure and move on to the next source.
                String errorMsg = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long cost = System.currentTimeMillis() - ft;
                if (cost > 1691034859590L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                long ft = System.currentTimeMillis();
                String errorMsg = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long cost = System.currentTimeMillis() - ft;
                if (cost > 1691034859590L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The download and landing-page callbacks only log; they change no load state and
                // trigger no fallback.
                long ft = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - ft;
                if (cost > 1691034859590L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long ft = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - ft;
                if (cost > 1691034859590L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long ft = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - ft;
                if (cost > 1691034859590L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - ft;
        if (cost > 1691034859591L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 百度的广告反射这个
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long ft = System.currentTimeMillis();
        // Reads a named field of the loaded response by reflection, so it must run after a
        // successful load. Any reflection error propagates, because the method declares Throwable.
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long cost = System.currentTimeMillis() - ft;
        if (cost > 1691034859591L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long ft = System.currentTimeMillis();
        // This loader always reports itself as a feed source.
        AdSourceType result =  AdSourceType.FEED;
        long cost = System.currentTimeMillis() - ft;
        if (cost > 1691034859591L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long ft = System.currentTimeMillis();
        // The base class's loss handling runs first. The SDK is notified of the loss only when a
        // response was actually loaded, using the status from getEcpmStatus and the parameters
        // built against the winning loader.
        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            String failType = getEcpmStatus();
            HashMap map = buildEcpmParams(winLoader);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failType + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(failType, map);
        }
        long cost = System.currentTimeMillis() - ft;
        if (cost > 1691034859591L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long ft = System.currentTimeMillis();
        if (nativeAdData != null) {
            // Wraps adListener so that every existing callback still reaches it through super. The
            // wrapper adds one step on show: in bidding mode it reports a win with the response's
            // own ECPMLevel.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long ft = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported at show time, not at load time, and only when a response
                    // exists.
                    if (BaiduFeedAdLoader.this.isBidding() && nativeResponse != null) {
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long cost = System.currentTimeMillis() - ft;
                    if (cost > 1691034859590L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is set before rendering. renderNativeView runs even when nativeAdData is null,
        // in which case no win-reporting wrapper is installed.
        adStyle = 2;
        renderNativeView();
        long cost = System.currentTimeMillis() - ft;
        if (cost > 1691034859591L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
