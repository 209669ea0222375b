/*
 * Adapts the Tencent unified native ad SDK to the bidding loader it extends. loadAd requests one
 * ad, and the SDK callback stores it in nativeAd, records its eCPM, wraps it in nativeAdData and
 * tells adListener it has loaded; an empty or failed result moves on through loadNext instead. The
 * bidding win and loss hooks, display, compliance-field filling, resume, destroy and the
 * reflective JSON reads all act on that stored nativeAd. So each of them does nothing, or for the
 * reflective reads fails, until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.ad.view.style.AppComplianceStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Native-ad worker that reports itself as cacheable and able to calculate eCPM, so the inherited
 * bidding flow can compare its price with other sources.
 */
public class TencentNativeAdWorker extends RewardVideoBiddingLoader {
    /**
     * The single ad kept from the last successful load; null before that, and after a failed or
     * empty load, which never assigns it.
     */
    private NativeUnifiedADData nativeAd;

    /**
     * Passes every argument straight to the superclass, which holds appId, positionId and the
     * listener that the methods below read.
     */
    public TencentNativeAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params,String appId) {
        super(ctx, adsource, positionConfigItem, listener, params,appId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK calls back into this listener asynchronously, so loadAd returns before either
        // callback has run.
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                // Reports the failed request through requestTrackingUrl with an empty string and
                // the codes 0 and 3 before moving on.
                requestTrackingUrl("", 0, 3);
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode((new byte[]{}), (new byte[]{})) + error.getErrorCode() + StringDecoder.decode((new byte[]{}), (new byte[]{})) + error.getErrorMsg());
                // Passes control to the next candidate before the failure statistic is recorded,
                // so the error code and message are still logged and counted.
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode((new byte[]{}), (new byte[]{})) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860745L) {
                    System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
                }

            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failure for the chain: loadNext runs, but
                // loadFailStat does not and loadSucceed stays unset.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1691034860745L) {
                        System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
                    }

                    return;
                }
                // Only the first entry is used, which matches the request for exactly one ad made
                // with loadData(1).
                nativeAd = list.get(0);
                // Stores the SDK-reported eCPM and its level as this source's bid, which later
                // feeds the win notification through the price field.
                setCurrentPrice(nativeAd.getECPM(),nativeAd.getECPMLevel());
                applyPlacementRequestId(nativeAd.getExtraInfo());
                // The wrapper receives the current adListener; doShow may swap it for a composite
                // listener before display.
                nativeAdData = new NativeAdWrapper(nativeAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;
                // The null check lets loading succeed without an outer listener; loadSucceed is
                // set first, so state is complete before the listener is told.
                if (TencentNativeAdWorker.this.adListener != null) {
                    TencentNativeAdWorker.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860745L) {
                    System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
                }

            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        // With an empty or null appId the SDK constructor without an app id is used; otherwise the
        // worker's own appId is passed for this placement.
        if (TextUtils.isEmpty(appId)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, unifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, unifiedListener, appId);
        }
        nativeUnifiedAD.loadData(1);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

    }

    /**
     * Always true, so the inherited logic may keep a loaded ad for later display.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

        return true;
    }

    /**
     * Always true, so the eCPM set in onADLoaded takes part in bidding.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

        return true;
    }

    /**
     * Sends the stored price as the winning price; if no ad was loaded, nothing is sent.
     */
    @Override
    protected void notifyBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.sendWinNotification(TencentNativeAdWorker.this.price);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

    }

    /**
     * Logs the loss and forwards the winner's source type and lossPrice to the SDK with a fixed
     * reason value of 1; skipped when no ad is stored.
     */
    @Override
    protected void notifyBiddingLoss(String winnerSourceType, int lossPrice) {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode((new byte[]{}), (new byte[]{})) + getSource().getSourceType() + StringDecoder.decode((new byte[]{}), (new byte[]{})) + positionId + StringDecoder.decode((new byte[]{}), (new byte[]{})) + winnerSourceType + StringDecoder.decode((new byte[]{}), (new byte[]{})) + lossPrice);
            nativeAd.sendLossNotification(lossPrice, 1, winnerSourceType);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

    }

    /**
     * Replaces the wrapper's listener before rendering, so show events reach adListener through
     * the composite listener; renderNativeView runs even when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The second argument to the composite listener is null, so only adListener receives
            // the forwarded calls.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1691034860745L) {
                        System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
                    }

                }
            });
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

    }

    /**
     * Compliance styles are filled with the app details before the superclass render, so that
     * render already sees the filled values.
     */
    @Override
    protected AdStyle wrapperRender(AdStyle adStyle) {
        long startTime = System.currentTimeMillis();
        if (adStyle instanceof AppComplianceStyle) {
            fillAppMiitInfo((AppComplianceStyle) adStyle);
        }
        AdStyle result = super.wrapperRender(adStyle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

        return result;
    }

    /**
     * Copies the app version, author, privacy agreement and permissions link from the loaded ad;
     * the style is left unchanged when there is no ad or the ad has no such info.
     */
    public void fillAppMiitInfo(AppComplianceStyle adStyle) {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null && nativeAd.getAppMiitInfo() != null) {
            adStyle.setVersionName(nativeAd.getAppMiitInfo().getVersionName());
            adStyle.setAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
            adStyle.setPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
            adStyle.setPermissionsUrl(nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

    }

    /**
     * The superclass resumes first, then the SDK ad object, if any.
     */
    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

    }

    /**
     * The superclass cleanup runs before the SDK ad is destroyed; nativeAd keeps its reference
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

    }

    // Reads the SDK's internal ad JSON through a chain of private fields.
    protected JSONObject getAdInfoJson() throws Throwable{
        // Requires a loaded ad: with nativeAd null, the getClass call throws a
        // NullPointerException, which passes to the caller through the declared Throwable.
        long startTime = System.currentTimeMillis();
        // Follows two private object fields of the SDK ad, each looked up on the runtime class of
        // the object holding it.
        Object tadManager = ReflectUtil.getFieldValue(nativeAd,nativeAd.getClass(),StringDecoder.decode((new byte[]{}), (new byte[]{})));
        Object adWrapper = ReflectUtil.getFieldValue(tadManager,tadManager.getClass(),StringDecoder.decode((new byte[]{}), (new byte[]{})));
        // The last field is declared on the parent class of adWrapper, so the lookup uses
        // getSuperclass rather than the runtime class.
        JSONObject result = (JSONObject) ReflectUtil.getFieldValue(adWrapper,adWrapper.getClass().getSuperclass(),StringDecoder.decode((new byte[]{}), (new byte[]{})));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

        return result;
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        JSONObject result = getAdInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode((new byte[]{}), (new byte[]{})));
        }

        return result;
    }
}
