/*
 * Loads one vertical express draw-feed ad through the TTAdSdk, renders it, and places its view in
 * the banner container taken from params. loadAd builds an AdSlot with buildAdSlot and sends the
 * request. The first returned TTNativeExpressAd is kept in expressAd, given download and
 * interaction listeners, and rendered. A successful render reports onAdLoaded, while errors, empty
 * results and render failures move on through loadNext. doShow attaches the rendered view,
 * readMediaInfoJson reads SDK internals from expressAd by reflection, and destroy releases it, so
 * all three depend on a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoExpressAdWorker extends CsjBiddingAdLoader {
    public ToutiaoExpressAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem contentConfig, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, source, contentConfig, adListener, params, requestId);
    }

    /**
     * Returns the JSON read by readMediaInfoJson, so it needs expressAd to be set first; any
     * reflection failure propagates as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = readMediaInfoJson();
        long costTime = System.currentTimeMillis() - startTime;

        // The elapsed time is printed only when it exceeds this fixed millisecond threshold; every
        // method in this class repeats the same timing pattern.
        if (1691034860709L < costTime) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return jsonObject;
    }

    @Override
    protected String getBiddingToken2() {
        // A fresh AdSlot is built for each call, so if bidAdm is already set, the token request
        // also carries it through withBid.
        long startTime = System.currentTimeMillis();
        // 9: draw feed ad type
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);

        long costTime = System.currentTimeMillis() - startTime;

        if (1691034860709L < costTime) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        //请求广告
        AdSlot adSlot = buildAdSlot();
        // The load is asynchronous: loadAd returns before either callback runs, so its own timing
        // covers only sending the request.
        createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Logs the error, records it as code followed by message through loadFailStat, and
                // then lets loadNext try the next source.
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                loadNext();
                long costTime = System.currentTimeMillis() - startTime;

                if (1691034860708L < costTime) {
                    System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }


            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as no fill; it goes straight to loadNext without
                // calling loadFailStat.
                if (ads == null || ads.size() == 0){
                    loadNext();
                    long costTime = System.currentTimeMillis() - startTime;

                    if (1691034860708L < costTime) {
                        System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // Only the first ad is used, since buildAdSlot asks for a count of one.
                expressAd = ads.get(0);
                // Request ids are recorded as soon as the data arrives, before rendering, so they
                // are kept even if rendering later fails.
                recordRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);

                // The tracker is given this worker so that download events from the ad can be tied
                // back to it.
                expressAd.setDownloadListener(new AppDownloadTracker(ToutiaoExpressAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        // adListener may be null, so every interaction callback checks it before
                        // forwarding.
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        long costTime = System.currentTimeMillis() - startTime;

                        if (1691034860708L < costTime) {
                            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        long costTime = System.currentTimeMillis() - startTime;

                        if (1691034860708L < costTime) {
                            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onRenderFail(View view, String s, int code) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                        // A render failure is handled like a load error: the next source is tried
                        // and the failure is recorded as code plus message.
                        loadNext();
                        loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                        long costTime = System.currentTimeMillis() - startTime;

                        if (1691034860708L < costTime) {
                            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null){
                            // Loaded is reported only after rendering succeeds, not when the ad
                            // data arrives, so a listener sees onAdLoaded only once the view has
                            // content.
                            adListener.onAdLoaded();
                        }
                        long costTime = System.currentTimeMillis() - startTime;

                        if (1691034860708L < costTime) {
                            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
                //渲染广告
                expressAd.render();
                long costTime = System.currentTimeMillis() - startTime;

                if (1691034860708L < costTime) {
                    System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

        long costTime = System.currentTimeMillis() - startTime;

        if (1691034860709L < costTime) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Builds the request for a single vertical ad sized to the container. The express view size is
     * passed in dp and the image size in raw pixels.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // The screen size is the default. For example, a laid-out container of 1080x600 px
        // replaces it, but a container not yet measured (width or height 0) keeps the screen size.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (params!=null){
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer!=null){
                int parentWidth = bannerContainer.getWidth();
                int parentHeight = bannerContainer.getHeight();
                if (parentHeight>0&&parentWidth>0){
                    width = parentWidth;
                    height = parentHeight;
                }
            }
        }

        //创建广告请求参数AdSlot
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(width),DensityUtils.pxToDp(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(TTAdConstant.VERTICAL);
        //竞价返回的广告数据
        if (!TextUtils.isEmpty(bidAdm)){
            // Bid data is attached only when bidAdm is non-empty; otherwise the slot is a plain
            // request.
            builder.withBid(bidAdm);
        }
        // applyPrimeParams receives the builder after all fixed settings and any bid data, just
        // before build.
        applyPrimeParams(builder);
        AdSlot adSlot = builder.build();
        long costTime = System.currentTimeMillis() - startTime;

        if (1691034860709L < costTime) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSlot;
    }

    @Override
    protected void doShow(Activity a) {
        long startTime = System.currentTimeMillis();
        // The view is added only when it has no parent, so calling doShow again does not add it
        // twice; Android's addView throws for a child that already has a parent. getExpressAdView
        // is reached only after expressAd passes the null check.
        if (expressAd!=null&&expressAd.getExpressAdView().getParent()==null&&params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long costTime = System.currentTimeMillis() - startTime;

        if (1691034860709L < costTime) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * The currently loaded ad. It is set in onNativeExpressAdLoad, read by doShow and
     * readMediaInfoJson, and cleared in destroy.
     */
    TTNativeExpressAd expressAd;


    /**
     * Starts from the runtime class of expressAd, goes up two superclasses, reads a declared field
     * there, and calls a no-argument method on the field's value, casting the result to
     * JSONObject. A missing field or method, a failed cast or a null expressAd all surface as
     * thrown exceptions.
     */
    protected JSONObject readMediaInfoJson() throws Throwable{
        long startTime = System.currentTimeMillis();
        // read the SDK's internal media info object via reflection
        Field infoField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lifts Java access checks so the declared field can be read whatever its
        // visibility.
        infoField.setAccessible(true);
        Object infoValue = infoField.get(expressAd);
        JSONObject infoJson = (JSONObject) infoValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(infoValue);

        long costTime = System.currentTimeMillis() - startTime;

        if (1691034860709L < costTime) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return infoJson;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down first; then the ad is destroyed and the field is nulled so
        // that later doShow calls skip it.
        super.destroy();

        if (expressAd!=null){
            expressAd.destroy();
            expressAd = (null);
        }
        long costTime = System.currentTimeMillis() - startTime;

        if (1691034860709L < costTime) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
