/*
 * Loads one native ad through the ad SDK's NativeUnifiedAD and adapts it to the bidding loader it
 * inherits. loadAd registers a listener with two outcomes. On no fill or an empty list it calls
 * loadNext. On success it stores the first ad in unifiedAd, records its price, wraps it into
 * nativeAdData and tells adListener the ad loaded. The bidding notifications, resume, destroy and
 * the reflection lookup all read unifiedAd, so they only act after a successful load. doShow
 * attaches its display listener only when nativeAdData is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends RewardVideoBiddingLoader{

    /**
     * The single ad kept from the last successful load. It stays null after a no-fill, which is
     * why the bidding and lifecycle methods check it before use.
     */
    private NativeUnifiedADData unifiedAd;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long flclock_start = System.currentTimeMillis();

        JSONObject temp = getReflectedExtraInfo();
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return temp;
    }

    /**
     * Passes every argument unchanged to the parent. Fields read later, such as positionId, appId,
     * application and adListener, are inherited.
     */
    public GdtNativeAdWorker(Context context, AdSource source,  PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adspotId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adspotId);
    }

    /**
     * Only starts an asynchronous request. The outcome arrives in the listener below, so this
     * method returns before fill is known.
     */
    @Override
    protected void loadAd(){
        long flclock_start = System.currentTimeMillis();

        NativeUnifiedAD gdtAd = null;
        NativeADUnifiedListener gdtListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long flclock_start = System.currentTimeMillis();

                // On no fill it reports to tracking, logs the SDK error code and message, then
                // calls loadNext so loading can move on. The failure stat is recorded after that
                // fall-through, with code and message joined into one string.
                requestTrackingUrl("", 0, 3);
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) +adError.getErrorMsg());
                loadNext();

                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                long flclock_end = System.currentTimeMillis();
                long flclock_result = flclock_end - flclock_start;
                if(flclock_result > 1691034860740L){
                    System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long flclock_start = System.currentTimeMillis();

                // A null or empty list is also treated as no fill. Unlike onNoAD, this branch only
                // calls loadNext, with no tracking, log or failure stat.
                if(list == null || list.isEmpty()){
                    loadNext();
                    long flclock_end = System.currentTimeMillis();
                    long flclock_result = flclock_end - flclock_start;
                    if(flclock_result > 1691034860740L){
                        System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is kept, matching the single-ad request made by loadData(1) below.
                unifiedAd = list.get(0);
                // The ad's eCPM and eCPM level are recorded before the wrapper is built, so the
                // value is in place before onAdLoaded fires.
                setCurrentPrice(unifiedAd.getECPM(),unifiedAd.getECPMLevel());
                applyPlacementRequestId(unifiedAd.getExtraInfo());
                VideoOption videoOption = null;
                // A mutedConfig of 0 leaves videoOption null. A value of 1 mutes both autoplay and
                // the detail page. Any other nonzero value builds an option with both unmuted; for
                // example, 2 gives setAutoPlayMuted(false).
                if(mutedConfig != 0){
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(mutedConfig == 1)
                            .setDetailPageMuted(mutedConfig == 1)
                            .build();
                }
                // nativeAdData is assigned and loadSucceed set first, so both are already in place
                // when adListener is told the ad loaded.
                nativeAdData = new NativeAdWrapper(unifiedAd, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long flclock_end = System.currentTimeMillis();
                long flclock_result = flclock_end - flclock_start;
                if(flclock_result > 1691034860740L){
                    System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }
        };

        // A null or zero-length appId selects the constructor without an app id; otherwise the id
        // is passed explicitly.
        if(TextUtils.isEmpty(appId)){
            gdtAd = new NativeUnifiedAD(application, positionId, gdtListener);
        }else {
            gdtAd = new NativeUnifiedAD(application, positionId, gdtListener, appId);
        }
        gdtAd.loadData(1);
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Unconditionally true: ads loaded by this worker may be cached.
     */
    @Override
    public boolean isSupportCache() {
        long flclock_start = System.currentTimeMillis();

        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * Unconditionally true; the value comes from the eCPM read off the ad in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long flclock_start = System.currentTimeMillis();

        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * When a wrapper exists, its listener is replaced by a CompositeAdListener over adListener
     * whose onAdShowed only delegates to the parent. renderNativeInteraction runs even when
     * nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long flclock_start = System.currentTimeMillis();

        if(nativeAdData != null) {
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long flclock_start = System.currentTimeMillis();

                    super.onAdShowed();
                    long flclock_end = System.currentTimeMillis();
                    long flclock_result = flclock_end - flclock_start;
                    if(flclock_result > 1691034860740L){
                        System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Sends a win notice with the inherited price field, and only when an ad was loaded.
     */
    @Override
    protected void notifyBiddingWin() {
        long flclock_start = System.currentTimeMillis();

        if(unifiedAd != null){
            unifiedAd.sendWinNotification(this.price);
        }
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Parent resume runs first, then the loaded ad's own resume.
     */
    @Override
    protected void onResume() {
        long flclock_start = System.currentTimeMillis();

        super.onResume();
        if(unifiedAd != null){
            unifiedAd.resume();
        }
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Parent cleanup runs first, then the loaded ad is destroyed.
     */
    @Override
    protected void onDestroy() {
        long flclock_start = System.currentTimeMillis();

        super.onDestroy();
        if(unifiedAd != null){
            unifiedAd.destroy();
        }
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * With a loaded ad, it logs the source type, position id, winner URL and loss price, then
     * reports the loss with reason code 1 and the winner URL. Without an ad it does nothing.
     */
    @Override
    protected void notifyBiddingLoss(String winnerUrl,int lossPrice) {
        long flclock_start = System.currentTimeMillis();

        if (unifiedAd != null){
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId +StringDecoder.decode(new byte[]{},new byte[]{}) + winnerUrl +StringDecoder.decode(new byte[]{},new byte[]{}) + lossPrice);

            unifiedAd.sendLossNotification(lossPrice, 1, winnerUrl);
        }
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告数据中的扩展信息
     * @return
     * @throws Throwable
     */
    protected JSONObject getReflectedExtraInfo() throws Throwable {
        // Follows three reflected fields in turn: one looked up on unifiedAd's own class, one on
        // the class of the object returned, and one on that next object's superclass, which is
        // cast to JSONObject. A null link fails at its getClass() call.
        long flclock_start = System.currentTimeMillis();

        Object data = ReflectUtil.getFieldValue(unifiedAd, unifiedAd.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object e0data = ReflectUtil.getFieldValue(data, data.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // getSuperclass is used here because this last field is looked up on the parent of the
        // object's runtime class, not on the class itself.
        JSONObject extraInfo = (JSONObject)ReflectUtil.getFieldValue(e0data, e0data.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860741L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return extraInfo;
    }
}
