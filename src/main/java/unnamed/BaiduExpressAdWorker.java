/*
 * Loads one Baidu express feed ad through BaiduNativeManager and keeps the first response it gets.
 * In bidding mode it records that response's eCPM, then renders it, passing click, exposure and
 * render events on to adListener. Any failure records a stat and calls loadNext. The
 * expressResponse field is the shared state: onNativeLoad sets it, and createAdObject,
 * biddingECPMLoss and doShow read it, so a load must have delivered a response before those are
 * called. doShow attaches the rendered view to the banner container taken from params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
 *  百度 信息流
 */
public class BaiduExpressAdWorker extends BiddingAdLoader {
    /**
     * Built once in the constructor for positionId and reused by every call to loadAfterInit.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. Each successful load overwrites it with
     * that list's first element.
     */
    private ExpressResponse expressResponse;

    /**
     * When getStyleType equals this value, doShow sizes the view to three quarters of the screen
     * width. Any other style makes the view fill the container's width.
     */
    private static final int expressStyleType = 41;
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Returns the parent's answer unchanged, so this worker adds nothing to the eCPM decision.
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859596L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            return result;
    }
    public BaiduExpressAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
        super(context,source,positionConfigItem, adListener,params, sid);
        // The manager is created after super(...) has run, so it uses the positionId value the
        // parent has set.
        this.nativeManager = new BaiduNativeManager(context,positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The request comes from the parent's createRequestBuilder. The app sid is then set from
        // the global config on every load, before loadExpressAd runs.
        RequestParameters requestParameters = createRequestBuilder().build();
        nativeManager.setAppSid(AdCoreConfig.getInstance().getAppSid());
        // The request is asynchronous: loadAfterInit returns at once, and every outcome arrives
        // through the callbacks below.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
				long startTime = System.currentTimeMillis();
              LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list counts as a failure. The code records the stat, moves to
                // the next source with loadNext, and returns before expressResponse is changed.
                if (list == null || list.size() == 0) {
                    loadFailStat( StringDecoder.decode(new byte[]{},new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1691034859595L)
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    return ;
                }

                // Only the first response is used; any others in the list are ignored.
                expressResponse = list.get(0);
                // In bidding mode, parsePrice turns the ECPM level string into a number, and that
                // becomes this source's current price for comparison.
                if (isBidding()){
                    double price = parsePrice(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The interaction listener has to be attached before render() is called below,
                // otherwise the render success and failure callbacks would not reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
				long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        // Every callback checks adListener for null, so a worker with no listener
                        // still logs and reports to the SDK.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034859595L)
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdUnionClick() {
				long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034859595L)
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdExposed() {
				long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // On exposure the response reports a bidding win, using its own ECPM level
                        // as the price. This happens whether or not isBidding() was true at load
                        // time.
                        if (expressResponse != null) {
                            LogUtils2.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+ expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034859595L)
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
				long startTime = System.currentTimeMillis();
                        // The message is the error code, a separator, then the SDK's text. The
                        // same form is used in onNoAd and onNativeFail.
                        String errorMessage = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+ errorMessage);
                        // A render failure is treated like a load failure: stat plus loadNext.
                        // adListener gets no failure callback here.
                        loadFailStat(errorMessage);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034859595L)
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
				long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})  +v +StringDecoder.decode(new byte[]{},new byte[]{})+v1);
                        // onAdLoaded fires only after the view has rendered, not when onNativeLoad
                        // arrives. A response that fails to render therefore never counts as
                        // loaded. The rendered width and height are only logged.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034859595L)
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));

                    }
                });

                // Starts rendering, which ends in either onAdRenderSuccess or onAdRenderFail on
                // the listener set above.
                expressResponse.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859595L)
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onNoAd(int i, String s) {
				long startTime = System.currentTimeMillis();
                String errorMessage = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+ errorMessage);
                // The SDK found no fill. The code records the failure and passes the slot to the
                // next source through loadNext.
                loadFailStat(errorMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859595L)
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onNativeFail(int i, String s) {
				long startTime = System.currentTimeMillis();
                String errorMessage = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + errorMessage);
                // Handled exactly like onNoAd: stat, then loadNext.
                loadFailStat(errorMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859595L)
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
				long startTime = System.currentTimeMillis();
                // Video download results are only logged; the load flow does not change.
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859595L)
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
				long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859595L)
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onLpClosed() {
				long startTime = System.currentTimeMillis();
                // Only logs; closing the landing page does not change any state here.
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034859595L)
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859596L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field from expressResponse by reflection through ReflectUtils. This needs a
        // completed load, and any failure propagates because the method declares Throwable.
        Object object = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859596L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            return object;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This worker always reports the FEED type.
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859596L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            return adSourceType;
	}

    @Override
    protected void biddingECPMLoss(AdLoader lossLoader) {
        long startTime = System.currentTimeMillis();
        // The parent's loss handling runs first. The loss is then sent to the SDK with the winning
        // price from getEcpmStatus and the parameters from buildEcpmParams. Nothing is sent if no
        // response was loaded.
        super.biddingECPMLoss(lossLoader);
        if (expressResponse != null) {
            String winnerPrice = getEcpmStatus();
            HashMap<String,Object> map = buildEcpmParams(lossLoader);
            LogUtils2.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+winnerPrice+StringDecoder.decode(new byte[]{},new byte[]{})+map.toString());
            expressResponse.biddingFail(winnerPrice,map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859596L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The ad is shown only when a response exists and the SDK still reports it as available.
        // Otherwise the show fails with code -100.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View adView = expressResponse.getExpressAdView();
            // A banner container and a non-null express view are both needed. If either is
            // missing, the show fails with the same code, -100.
            if(params.getBannerContainer() != null && adView != null){
                ViewGroup.LayoutParams adLayoutParams;
                if (expressResponse.getStyleType() == expressStyleType) {
                    //自适应尺寸
                    int width = ScreenUtils.getScreenWidth() * 3 / 4;
                    adLayoutParams = new ViewGroup.LayoutParams(
                            width,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    adLayoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // The activity is bound before the view is added, so interactions with the newly
                // attached view use this activity.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(adView, adLayoutParams);
            }else{
                // Reached when the container or the view is null. It shares code -100 with the
                // unavailable-ad case below, so the message is the only thing that tells them
                // apart.
                notifyShowFailed(-100,StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        }else{
            notifyShowFailed(-100,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859596L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

}
