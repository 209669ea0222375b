/*
 * Loads and shows a splash ad through the mobads SDK as one source inside the bidding ad loader.
 * loadAfterInit builds screen-sized request parameters, creates the SDK SplashAd, and starts
 * loading. The SDK's listener callbacks are forwarded to the shared IAdListener and to the base
 * loader's failure, price and next-source handling. The splashAd field is created during loading
 * and is then used by the later calls for show, bid result, reflection and destroy, so those calls
 * only act after a load has started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Splash-type source for BiddingAdLoader; it keeps one SDK SplashAd per loader instance.
 */
public class SplashAdWorker extends BiddingAdLoader {

    /**
     * Returns the parent's answer unchanged, so ECPM support is decided by BiddingAdLoader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();
        final boolean r = super.isSupportCalculateECPM();
        long tcheck0 = System.currentTimeMillis() - startTime;
        if (tcheck0 > 1691034859588L) {
            System.out.println(tcheck0 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Passes everything to the base loader; no SDK object exists until loadAfterInit runs.
     */
    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams params, String tag) {
        super(context, adSource, positionConfigItem, adListener, params, tag);
    }
    /**
     * Null until loadAfterInit. The listener callbacks, biddingECPMLoss and destroy check it for
     * null, but createAdObject and doShow use it directly, so they must only run after loading.
     */
    private SplashAd splashAd;
    @Override
    protected void loadAfterInit() {
        final long startTime = System.currentTimeMillis();
        // Width and height come from the screen configuration in dp. For example, a device
        // reporting 360 by 800 dp requests a 360 by 800 splash.
        RequestParameters requestParameters = createRequestBuilder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // The SDK gets the application context rather than the loader's context. The listener is
        // an inner object, so it reads positionId, adListener and splashAd from this loader.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                final long startTime = System.currentTimeMillis();
                long tcheck1 = System.currentTimeMillis() - startTime;
                if (tcheck1 > 1691034859588L) {
                    System.out.println(tcheck1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                final long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long tcheck2 = System.currentTimeMillis() - startTime;
                if (tcheck2 > 1691034859588L) {
                    System.out.println(tcheck2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告物料加载完成时回调
            @Override
            public void onAdCacheSuccess() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBidding()) {
                    double price = parsePrice(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long tcheck3 = System.currentTimeMillis() - startTime;
                if (tcheck3 > 1691034859588L) {
                    System.out.println(tcheck3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告缓存失败
            @Override
            public void onAdCacheFailed() {
                final long startTime = System.currentTimeMillis();
                long tcheck4 = System.currentTimeMillis() - startTime;
                if (tcheck4 > 1691034859588L) {
                    System.out.println(tcheck4 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //落地页关闭时回调
            @Override
            public void onLpClosed() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tcheck5 = System.currentTimeMillis() - startTime;
                if (tcheck5 > 1691034859588L) {
                    System.out.println(tcheck5 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    // The winning price sent back is the same ECPM level the SDK reported for this
                    // ad.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long tcheck6 = System.currentTimeMillis() - startTime;
                if (tcheck6 > 1691034859588L) {
                    System.out.println(tcheck6 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long tcheck7 = System.currentTimeMillis() - startTime;
                if (tcheck7 > 1691034859588L) {
                    System.out.println(tcheck7 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long tcheck8 = System.currentTimeMillis() - startTime;
                if (tcheck8 > 1691034859588L) {
                    System.out.println(tcheck8 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app sid from the global core config must be set on the SplashAd before load is
        // called.
        splashAd.setAppSid(com.telmeno.core.adcore.core.AdCoreConfig.getInstance().getAppSid());
        splashAd.load();
        long tcheck9 = System.currentTimeMillis() - startTime;
        if (tcheck9 > 1691034859588L) {
            System.out.println(tcheck9 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        final long startTime = System.currentTimeMillis();
        RequestParameters iSplashRequestParameters = ReflectUtils.reflect(splashAd).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object valueT = ReflectUtils.reflect(iSplashRequestParameters).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long tcheck10 = System.currentTimeMillis() - startTime;
        if (tcheck10 > 1691034859588L) {
            System.out.println(tcheck10 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  valueT;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        final long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winLoader);
        if (splashAd != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> ecpmParams = buildEcpmParams(winLoader);
            LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmParams.toString());
            splashAd.biddingFail(ecpmStatus, ecpmParams);
        }
        long tcheck11 = System.currentTimeMillis() - startTime;
        if (tcheck11 > 1691034859588L) {
            System.out.println(tcheck11 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        if (params.getBannerContainer() == null) {
            String msg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.error(AD_LOG_TAG, msg);
            debugToast(msg);
            long tcheck12 = System.currentTimeMillis() - startTime;
            if (tcheck12 > 1691034859588L) {
                System.out.println(tcheck12 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The ad is shown into the caller's container; this assumes loadAfterInit has already
        // created splashAd.
        splashAd.show(params.getBannerContainer());
        long tcheck13 = System.currentTimeMillis() - startTime;
        if (tcheck13 > 1691034859588L) {
            System.out.println(tcheck13 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        long tcheck14 = System.currentTimeMillis() - startTime;
        if (tcheck14 > 1691034859588L) {
            System.out.println(tcheck14 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        final long startTime = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long tcheck15 = System.currentTimeMillis() - startTime;
        if (tcheck15 > 1691034859588L) {
            System.out.println(tcheck15 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
