/*
 * Loads one Baidu feed ad for a position, wraps it for rendering, and reports the bidding outcome
 * back to the Baidu response. The constructor builds the native manager. loadAfterInit requests a
 * feed sized to the screen. Its listener keeps the first response, sets the eCPM when bidding,
 * builds nativeAdData and notifies adListener. Every failure path records a fail stat and calls
 * loadNext. doShow and biddingECPMLoss later use the nativeResponse stored by a successful load,
 * and they report a win on show or a lost auction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * Extending BiddingAdLoader lets this source take part in price-based selection. The two fields
 * below carry state from the load callback to the later show, loss and reflection calls.
 */
public class BaiduNativeFeedAdWorker extends BiddingAdLoader {
    /**
     * Set only in onNativeLoad, to the first element of a non-empty list. It stays null until a
     * load succeeds. biddingECPMLoss and onAdShowed check for null before reporting, but
     * createAdObject does not.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per worker and bound to the positionId inherited from the superclass.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * The result comes entirely from the superclass. The timing around the call prints only when
     * the elapsed milliseconds exceed the fixed threshold.
     */
    @Override
    public boolean isSupportCalculateECPM() {
                        long startTime = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis()  - startTime;
        if (cost > 1691034859597L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }


    public BaiduNativeFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String TAG) {
        super(context, adSource, positionConfigItem, adListener, params,TAG);

        // positionId is read after super(...) has run, so this must stay after the super call. The
        // boolean is passed to the SDK as is.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
                long startTime = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // The height is the width divided by 1.7777778, and the cast truncates the result. For
        // example, a width of 1080 gives 1080 / 1.7777778 ≈ 607.5, which becomes 607.
        RequestParameters.Builder builder = createRequestBuilder();
        RequestParameters requestParameters = builder
                .setWidth(screenWidth).setHeight((int) (screenWidth / 1.7777778f))
                .build();

        // The app SID is taken from the global config and set on every load, before the request is
        // issued.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null or empty list counts as a failure: it records a stat, falls through to
                // the next source and returns. nativeResponse is left untouched, so it keeps
                // whatever value it held before.
                if (list == null || list.size() == 0) {
                    String errorMsg = StringDecoder.decode(new byte[] {}, new byte[] {});
                    loadFailStat(errorMsg);
                    loadNext();
                    long cost = System.currentTimeMillis()  - startTime;
                    if (cost > 1691034859596L) {
                        System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // Only the first response is used, and any extra entries are ignored.
                nativeResponse = list.get(0);
                // The price is parsed from the SDK's eCPM level string, and only in bidding mode.
                // Otherwise the current source price is not set here.
                if (isBidding()) {
                    double ecpmPrice = parsePrice(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // The wrapper is built before onAdLoaded fires, so listeners can use nativeAdData
                // at once. The cast that follows assumes the response is an XAdNativeResponse, and
                // any other type throws ClassCastException inside this callback.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse,adListener);

                // Preload the video material before the ad is shown
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();

                // With no listener the ad is still stored and usable, but no one is told it
                // loaded.
                if(adListener!=null)
                    adListener.onAdLoaded();
                long cost = System.currentTimeMillis()  - startTime;
                if (cost > 1691034859596L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // The numeric reason and the SDK message are joined into one string. That string is
            // logged, recorded as the fail stat and followed by loadNext.
            @Override
            public void onNativeFail(int reason, String message) {
                                long startTime = System.currentTimeMillis();
                String msg = reason+StringDecoder.decode(new byte[] {}, new byte[] {})+ message;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})+msg);
                loadFailStat(msg);
                loadNext();
                long cost = System.currentTimeMillis()  - startTime;
                if (cost > 1691034859596L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Takes the same path as onNativeFail, so the fallback logic sees no-fill and errors
            // alike. Only the message text tells them apart.
            @Override
            public void onNoAd(int errorCode, String message) {
                                long startTime = System.currentTimeMillis();
                String msg = errorCode+StringDecoder.decode(new byte[] {}, new byte[] {})+ message;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})+msg);
                loadFailStat(msg);
                loadNext();
                long cost = System.currentTimeMillis()  - startTime;
                if (cost > 1691034859596L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Video download results are only logged. They do not change the loaded state, because
            // onAdLoaded has already fired by this point.
            @Override
            public void onVideoDownloadSuccess() {
                                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long cost = System.currentTimeMillis()  - startTime;
                if (cost > 1691034859596L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long cost = System.currentTimeMillis()  - startTime;
                if (cost > 1691034859596L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

            }

            // Closing the landing page is only logged and has no effect on the worker state.
            @Override
            public void onLpClosed() {
                                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long cost = System.currentTimeMillis()  - startTime;
                if (cost > 1691034859596L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        // This timing covers only the setup and the loadFeedAd call in this method, not the
        // listener callbacks.
        long cost = System.currentTimeMillis()  - startTime;
        if (cost > 1691034859597L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The superclass runs first, then the SDK is told the auction was lost. The status and
     * parameter map are built from the winning loader. The report is skipped when no response was
     * ever loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
                long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winAdLoader);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap ecpmMap = buildEcpmParams(winAdLoader);
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + ecpmStatus + StringDecoder.decode(new byte[] {}, new byte[] {}) + ecpmMap.toString());
            nativeResponse.biddingFail(ecpmStatus, ecpmMap);
        }
        long cost = System.currentTimeMillis()  - startTime;
        if (cost > 1691034859597L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    @Override
    protected Object createAdObject() throws Throwable {
                long startTime = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long cost = System.currentTimeMillis()  - startTime;
        if (cost > 1691034859597L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return object;
    }

    /**
     * Always returns true, so this source is treated as video whatever the loaded material is.
     */
    @Override
    protected boolean isVideo(){
                long startTime = System.currentTimeMillis();
long cost = System.currentTimeMillis()  - startTime;
        if (cost > 1691034859597L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }
    /**
     * Showing needs params with a banner container. Without one, the show is treated like a load
     * failure and control passes to the next source through loadNext.
     */
    @Override
    protected void doShow(Activity activity) {
                long startTime = System.currentTimeMillis();
        if (params == null || params.getBannerContainer() == null) {
            String errMsg = StringDecoder.decode(new byte[] {}, new byte[] {});
            LogUtils2.error(AD_LOG_TAG, errMsg);
            loadFailStat(errMsg);
            loadNext();
            long cost = System.currentTimeMillis()  - startTime;
            if (cost > 1691034859597L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // The listener is wrapped so the show callback can also report the bidding win. When
        // nativeAdData is null no listener is set, yet renderNativeView still runs.
        if (nativeAdData != null) {
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                                         long startTime = System.currentTimeMillis();
// Calls the superclass first so the show is forwarded before the win is reported.
super.onAdShowed();
                    // The win is reported only in bidding mode, and with the same eCPM level the
                    // response gave at load time.
                    if (isBidding() && nativeResponse != null) {
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long cost = System.currentTimeMillis()  - startTime;
                    if (cost > 1691034859596L) {
                        System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        // Runs whether or not the listener was attached above.
        renderNativeView();
        long cost = System.currentTimeMillis()  - startTime;
        if (cost > 1691034859597L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The type is fixed to FEED for every instance of this worker.
     */
    @Override
    protected AdSourceType getAdSourceType(){
                long startTime = System.currentTimeMillis();
AdSourceType type = AdSourceType.FEED;
        long cost = System.currentTimeMillis()  - startTime;
        if (cost > 1691034859597L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return type;
    }
}
