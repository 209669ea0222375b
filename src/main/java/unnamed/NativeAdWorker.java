/*
 * Loads one native feed ad through TTAdSdk for the bidding loader. buildAdSlot describes the slot
 * and feeds both the bidding token and the actual load, so the two always ask for the same ad. A
 * successful load keeps the first TTNativeAd, wraps it in ByteDanceNativeAdData and notifies the
 * listener, while a failed load hands over to the next source through loadNext.
 * getAdvertisersInformation reads a JSON object out of that loaded ad, so it only works after a
 * successful load, and destroy releases the ad before the superclass cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 今日头条feed信息流,原生
 */
public class NativeAdWorker extends CsjBiddingAdLoader {
    /**
     * Assigned only in onNativeAdLoad. Until a non-empty load it stays null, so getMediaInfo would
     * throw NullPointerException, while destroy checks for null.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Measures the elapsed milliseconds and prints them only when they exceed the fixed
        // threshold in the comparison; the same block repeats in every method of both files.
        long _stime = System.currentTimeMillis();
        // Any reflection failure inside getMediaInfo propagates to the caller as a Throwable.
        JSONObject object = getMediaInfo();


        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
        return object;
    }

    public NativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String code) {
        super(ctx, adSource, position, listener, params, code);
    }

    @Override
    protected String getBiddingToken2() {
        long _stime = System.currentTimeMillis();
        // Uses the same slot that loadAd would send, so the token is requested for the identical
        // code id, size and ad count.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
        return token;
    }

    /**
     * 加载广告
     */
    @Override
    protected void loadAd() {
        long _stime = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot();
        // The request is asynchronous: loadAd returns once the request is issued and the callbacks
        // run later, so the surrounding timing covers only issuing the request.
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long _stime = System.currentTimeMillis();
                // On error the worker moves to the next source and records the SDK code and
                // message joined into a single failure string.
                loadNext();
                loadFailStat(i+StringDecoder.decode(  new byte[] { }, new byte[] { })+s);
                long _etime = System.currentTimeMillis()-_stime;
                if (_etime>1691034860712L) {
                    System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long _stime = System.currentTimeMillis();

                // A null or empty result is treated like onError: fall through to the next source
                // and record a failure.
                if (null == list || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(  new byte[] { }, new byte[] { }));
                    long _etime = System.currentTimeMillis()-_stime;
                    if (_etime>1691034860712L) {
                        System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
                    }
                    return;
                }

                // Only the first ad is kept, which matches the setAdCount(1) request.
                nativeAd = list.get(0);

                recordRequestIds(nativeAd.getMediaExtraInfo());

                // The inherited nativeAdData is filled before onAdLoaded fires, so listeners can
                // read it from inside the callback.
                nativeAdData = new ByteDanceNativeAdData(nativeAd, adListener, NativeAdWorker.this);
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(  new byte[] { }, new byte[] { }));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long _etime = System.currentTimeMillis()-_stime;
                if (_etime>1691034860712L) {
                    System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
                }
            }
        });
        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
    }

    private AdSlot buildAdSlot() {
        long _stime = System.currentTimeMillis();

        // Asks for one native ad of type 1 with a 600x257 image and deep-link support, keyed by
        // the position id.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId).setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // Without markup the slot is built as a plain request.
        if (!TextUtils.isEmpty(adMarkup)) { // 设置了adMarkup才调用withBid方法
            builder.withBid(adMarkup);
        }
        applyPrimeParams(builder); // 就算竞价模式也设置
        AdSlot adSlot = builder.build();
        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long _stime = System.currentTimeMillis();
        // The activity argument is not used; rendering relies on the state left by a successful
        // load.
        renderNativeView();
        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
    }

    /**
     * 通过反射读取广告父类中的字段, 再调用其方法取得信息
     */
    protected JSONObject getMediaInfo() throws Throwable {
        long _stime = System.currentTimeMillis();
        // Reads a declared field by decoded name from the ad's direct superclass. It then calls a
        // no-arg declared method on that field's value and casts the result to JSONObject.
        // Different SDK classes raise NoSuchFieldException or NoSuchMethodException, and a
        // non-JSON result raises ClassCastException.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(  new byte[] { }, new byte[] { }));
        field.setAccessible(true);
        Object v = field.get(nativeAd);
        Method mediaInfoMethod = v.getClass().getDeclaredMethod(StringDecoder.decode(  new byte[] { }, new byte[] { }));
        JSONObject ret = (JSONObject) mediaInfoMethod.invoke(v);
        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
        return ret;
    }


	@Override
    public void destroy() {
        long _stime = System.currentTimeMillis();
        // Releases the SDK ad before the superclass cleanup; the field itself is not cleared.
        if(nativeAd !=null){
            nativeAd.destroy();
        }
        super.destroy();
        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
    }
}
