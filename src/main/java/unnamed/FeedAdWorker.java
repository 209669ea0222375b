/*
 * Loads one feed ad through the TTAdSdk, building the same AdSlot for both the bidding-token
 * request and the actual load. loadAd hands the slot to the native loader. On success the first ad
 * is kept in feedAd, wrapped as nativeAdData, its request ids are recorded and the listener is
 * told. On an error or an empty result, control passes to loadNext. doShow renders that native
 * data, getAdvertisersInformation reads a JSON object out of the loaded ad by reflection, and
 * destroy releases the ad, so both of those depend on a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

// feed流广告
public class FeedAdWorker extends CsjBiddingAdLoader {

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Each method here times itself and prints the elapsed milliseconds only above a fixed
        // threshold; the value it returns does not depend on this.
        final long execBegin = System.currentTimeMillis();
        // getRawAdData dereferences feedAd, so calling this before onFeedAdLoad has stored an ad,
        // or after destroy, throws a NullPointerException through the declared Throwable.
        JSONObject json = getRawAdData();
        final long execCost = System.currentTimeMillis() - execBegin;
        if (execCost > 1691034860716L) {
            System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return json;
    }

    /**
     * Holds the first ad of the last successful load; null before any load and after destroy.
     */
    private TTFeedAd feedAd;

    public FeedAdWorker(Context ctx, AdSource ration, PositionConfigBean.PositionConfigItem adsCfg, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, ration, adsCfg, adListener, adWorkerParams, sceneAdId);
        // With this set, every slot built by buildAdSlot calls supportRenderControl.
        renderControlEnabled = true;
    }

    private AdSlot buildAdSlot(){
        final long execBegin = System.currentTimeMillis();
        // Requests exactly one ad at a 640x320 image size with orientation 1; the user id and
        // media extra come from base-class helpers.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true)
            .setAdCount(1).setImageAcceptedSize(640, 320)
            .setUserID(makeRewardCallbackUserid()).setMediaExtra(makeRewardCallbackExtraData()).setOrientation(1);
        // Lets the base class add its own settings to the builder before the render-control and
        // bid options are applied.
        applyPrimeParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // A non-empty adMarkup makes the load carry that bid; with a null or empty markup the slot
        // loads without one.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        AdSlot adSlot = builder.build();
        final long execCost = System.currentTimeMillis() - execBegin;
        if (execCost > 1691034860716L) {
            System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSlot;
    }

    @Override
    protected String getBiddingToken2() {
        final long execBegin = System.currentTimeMillis();
        // Uses a freshly built slot of the same shape that loadAd sends, so the token is tied to
        // the same position and settings.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),false
            ,5);
        final long execCost = System.currentTimeMillis() - execBegin;
        if (execCost > 1691034860716L) {
            System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        final long execBegin = System.currentTimeMillis();
        // The load is asynchronous, so the timing around this call covers only dispatching the
        // request, not the callbacks.
        createAdNative2().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                final long execBegin = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, (StringDecoder.decode(new byte[] {}, new byte[] {})
                    ) + sceneAdId + (StringDecoder.decode(new byte[] {}, new byte[] {})
                       ) + positionId + (StringDecoder.decode(new byte[] {}, new byte[] {}))
                    + code + (StringDecoder.decode(new byte[] {}, new byte[] {}))
                    + message);
                // The next source is started first, then the failure is recorded as the code and
                // message joined by a decoded separator.
                loadNext();
                loadFailStat(code + (StringDecoder.decode(new byte[] {}, new byte[] {}))
                    + message);
                final long execCost = System.currentTimeMillis() - execBegin;
                if (execCost > 1691034860716L) {
                    System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                final long execBegin = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, (StringDecoder.decode(new byte[] {}, new byte[] {}))
                    + sceneAdId + (StringDecoder.decode(new byte[] {}, new byte[] {})) + positionId);
                // A null or empty list counts as no fill: it moves to loadNext but records no
                // failure statistic and never calls the listener.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    final long execCost = System.currentTimeMillis() - execBegin;
                    if (execCost > 1691034860716L) {
                        System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // Only the first ad is kept even if more arrive, matching the ad count of 1 in the
                // slot.
                feedAd = ads.get(0);
                nativeAdData = new ByteDanceNativeAdData(feedAd, adListener, FeedAdWorker.this);
                recordRequestIds(ads.get(0).getMediaExtraInfo());
                // onAdLoaded fires only after feedAd, nativeAdData and the request ids are all
                // set, so a show triggered by the listener finds them ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                final long execCost = System.currentTimeMillis() - execBegin;
                if (execCost > 1691034860716L) {
                    System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        final long execCost = System.currentTimeMillis() - execBegin;
        if (execCost > 1691034860716L) {
            System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        final long execBegin = System.currentTimeMillis();
        // The activity is not used; rendering works only from the nativeAdData set in
        // onFeedAdLoad.
        renderNativeView();
        final long execCost = System.currentTimeMillis() - execBegin;
        if (execCost > 1691034860716L) {
            System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    protected JSONObject getRawAdData() throws Throwable{
        final long execBegin = System.currentTimeMillis();
        // 获取广告对象实际类的父类
        Class<?> adClass = feedAd.getClass();
        // getDeclaredField and getDeclaredMethod search only the exact class given, so a different
        // class layout in the ad object throws NoSuchFieldException or NoSuchMethodException. A
        // null field value throws NullPointerException, and a result that is not a JSONObject
        // throws ClassCastException.
        Class<?> superClass = adClass.getSuperclass();
        // 获取父类中声明的字段
        Field wrappedField = superClass.getDeclaredField(
            StringDecoder.decode(new byte[] {}, new byte[] {})); 
        wrappedField.setAccessible(true); 
        // 读取该字段在广告对象上的值
        Object wrappedValue = wrappedField.get(feedAd); 
        // 获取该值所属类中声明的方法
        Class<?> wrappedClass = wrappedValue.getClass();
        Method dataMethod = wrappedClass.getDeclaredMethod(
            StringDecoder.decode(new byte[] {}, new byte[] {})
        );
        // 调用该方法，并获取返回的 JSON 对象
        JSONObject rawReturn = (JSONObject) dataMethod.invoke(wrappedValue);
        final long execCost = System.currentTimeMillis() - execBegin;
        if (execCost > 1691034860716L) {
            System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return rawReturn;
    }

    @Override
    public void destroy() {
        final long execBegin = System.currentTimeMillis();
        // The base class is torn down first, then the ad is destroyed and cleared, so a second
        // destroy skips it.
        super.destroy();
        if (feedAd != null){
            feedAd.destroy();
            feedAd = null;
        }
        final long execCost = System.currentTimeMillis() - execBegin;
        if (execCost > 1691034860716L) {
            System.out.println(execCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
