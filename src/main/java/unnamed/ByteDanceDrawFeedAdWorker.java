/*
 * Loads one draw-feed video ad through the openadsdk SDK and fits it into the shared loader flow
 * inherited from CsjBiddingAdLoader. loadDrawFeedAd reports back through one of two callbacks. On
 * an error or an empty list, the loader calls loadNext and records a failure stat. On success, it
 * keeps the first ad in drawFeedAd, wraps it in nativeAdData and notifies adListener. doShow,
 * getExtraInfo and destroy all act on that stored ad, and wrapperRender swaps in a
 * DrawVideoAdStyle bound to the caller's banner container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.ad.view.style.DrawVideoAdStyle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ByteDanceDrawFeedAdWorker extends CsjBiddingAdLoader{
    /**
     * Assigned only in onDrawFeedAdLoad from the first returned ad and null until then; doShow and
     * getExtraInfo assume a load has already succeeded.
     */
    private TTDrawFeedAd drawFeedAd;

    public ByteDanceDrawFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String unionCode) {
        super(ctx, adSource, mPositionConfigItem, adListener, params, unionCode);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // createAdNative2 and createAdSlot come from the base loader; the outcome of the request
        // is delivered to the listener passed here, not returned.
        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // loadNext runs before the failure stat, the same order as the empty-list path
                // below; the stat text is the SDK error code, a decoded separator and the message
                // joined together.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860720L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null list and an empty list are both handled as a failed load rather than as a
                // success with no ad.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1691034860720L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used even if the SDK returns several; its media extra info
                // is handed to recordRequestIds before any other setup.
                drawFeedAd = ads.get(0);
                recordRequestIds(drawFeedAd.getMediaExtraInfo());
                // 可设置是否允许视频在详情页播放
                drawFeedAd.setCanInterruptVideoPlay(true);

                // nativeAdData is assigned before onAdLoaded fires, so code reacting to the load
                // already finds the wrapped ad.
                nativeAdData = new ByteDanceNativeAdData(drawFeedAd, adListener, ByteDanceDrawFeedAdWorker.this);
                // With no listener the ad is still stored and wrapped; only the notification is
                // skipped.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860720L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860720L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 渲染视频信息流时，必须传入父容器，不可以与父容器解除所有的关联
     */
    @Override
    protected AdStyle wrapperRender(AdStyle origin){
        long startTime = System.currentTimeMillis();
        // The base render result is returned unchanged when it is already a DrawVideoAdStyle or
        // when no banner container is available; only the container case builds a new style.
        AdStyle mRenderView = super.wrapperRender(origin);
        if(mRenderView instanceof DrawVideoAdStyle){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034860720L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mRenderView;
        }
        // params may be null, in which case bannerContainer stays null and the base style is kept.
        ViewGroup bannerContainer = null;
        if(params != null) {
            bannerContainer = params.getBannerContainer();
        }
        if(bannerContainer == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034860720L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mRenderView;
        }
        // params is non-null here because bannerContainer was read from it; the new style is bound
        // to that container instead of the original one.
        DrawVideoAdStyle style = new DrawVideoAdStyle(application, bannerContainer);
        if(params.getDrawVideoBtnColors() != null){
            style.setBtnColors(params.getDrawVideoBtnColors());
        }
        int btnTextColor = params.getDrawVideoBtnTextColor();
        // A text color of 0 is treated as unset and keeps the style's default, so fully
        // transparent black cannot be applied this way.
        if(btnTextColor != 0){
            style.setBtnTextColor(btnTextColor);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860720L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The download activity is set only when one is given; renderNativeView runs either way.
        if(activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860720L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        try{
            // Climbs two levels above drawFeedAd's runtime class, reads a private field by a
            // decoded name, then calls a no-argument declared method on that field's value and
            // casts the result to JSONObject. A missing class level, field or method, a null field
            // value or a wrong result type all end as a Throwable that the catch rethrows
            // unchanged.
            Class<?> mDrawVideo = drawFeedAd.getClass().getSuperclass().getSuperclass();
            Field mNativeResFiled = mDrawVideo.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mNativeResFiled.setAccessible(true);
            Object mNativeRes = mNativeResFiled.get(drawFeedAd);
            Class<?> mAdxNativeRes = mNativeRes.getClass();
            Method getAdxExtraJson = mAdxNativeRes.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject extraInfo = (JSONObject) getAdxExtraJson.invoke(mNativeRes);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034860720L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return extraInfo;
        }catch (Throwable e){
            throw e;
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The null check lets destroy run before any successful load; the SDK ad is released
        // before the base class cleans up.
        if(drawFeedAd != null){
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860720L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reflection failures from getExtraInfo are not caught here and reach the caller.
        JSONObject extraInfo = getExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860720L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        // createAdSlot builds a new slot for the token request; false and 9 are passed to the SDK
        // as they stand, where the native worker passes 2.
        String biddingToken = mTTAdManager.getBiddingToken(createAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860720L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
