/*
 * Loads and shows a unified interstitial ad through the com.qq.e ads SDK, as a bidding-capable
 * loader built on RewardVideoBiddingLoader. loadAd needs a host activity. It builds one SDK
 * listener whose callbacks feed the shared base-class state (current price, request id,
 * loadSucceed) and the IAdListener, then creates the SDK ad object, with or without the bidding
 * token, and starts the load. Once the object exists, the base class can report a win or loss,
 * show the ad through doShow, and read advertiser data, which getAdInfoJson pulls out of the SDK
 * object by reflection. Mute settings are applied both before loading and before showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 插屏
 */
public class GdtInterstitialWorker2 extends RewardVideoBiddingLoader {

    /**
     * The SDK ad object stays null until loadAd passes its activity check. It is assigned before
     * loadAD() is called, so callbacks raised by that load can read it directly. The win, loss,
     * show, mute and destroy paths check it for null first.
     */
    private UnifiedInterstitialAD interstitialAd;


    public GdtInterstitialWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionInfo
            , IAdListener adListener, AdWorkerParams extra, String sceneAdId) {
        super(context, source, positionInfo, adListener, extra, sceneAdId);
    }

    /**
     * Returns the reflected JSON from getAdInfoJson unchanged. Any reflection or cast failure
     * propagates to the caller as a Throwable rather than being caught here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = getAdInfoJson();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860747L){
             System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * Reports a lost auction to the SDK only when an ad object exists, passing the loss reason,
     * the fixed value 1 and the winner's price. Before loadAd has created the object, the call
     * only does the timing check.
     */
    @Override
    protected void notifyBiddingLoss(String winnerPrice, int lossReason) {
        final long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason);
            interstitialAd.sendLossNotification(lossReason, 1, winnerPrice);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860747L){
             System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        // Without an activity the SDK object cannot be built, so this request is abandoned. The
        // failure is logged, the next loader is started before the failure stat is recorded, and
        // in debug builds a toast shows the scene id and the message.
        if(activity == null){
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (com.telmeno.core.adcore.core.AdCoreConfig.isDebug()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId+" "+error, Toast.LENGTH_SHORT).show();
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1691034860747L){
                 System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // One listener serves the whole ad lifetime. Load results go to the loader chain and to
        // stats, while display events go to adListener.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                requestTrackingUrl("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                     System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // Opened, video-cached, left-application and render callbacks are not forwarded. Of
            // the display events, only exposure, click and close reach adListener.
            @Override
            public void onADOpened() {
                final long startTime = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                     System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADReceive() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setCurrentPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                 System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoCached() {
                final long startTime = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                 System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADExposure() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                 System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADClicked() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                 System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADLeftApplication() {
                final long startTime = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                 System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADClosed() {
                final long startTime = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                 System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRenderSuccess() {
                final long startTime = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                 System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRenderFail() {
                final long startTime = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1691034860747L){
                     System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        };

        // A null or empty bidding token selects the three-argument constructor. Otherwise the
        // token goes to the five-argument constructor, with null as its fourth argument.
        if (TextUtils.isEmpty(biddingToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, biddingToken);
        }
        // Mute settings must be applied after the ad object exists and before loadAD, because
        // applyMutedConfig does nothing while interstitialAd is null.
        applyMutedConfig();
        interstitialAd.loadAD();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860747L){
             System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns true every time, whether or not an ad has loaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;;
        if (costTime > 1691034860747L){
             System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    /**
     * Sends the win notice with the base-class price field. If no ad object was created, nothing
     * is sent.
     */
    @Override
    protected void notifyBiddingWin() {
        final long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(price);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860747L){
             System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The video option is set again just before show, so it reflects the value mutedConfig holds
     * at display time rather than at load time.
     */
    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            applyMutedConfig();
            interstitialAd.show(activity);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860747L){
             System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * A mutedConfig of 0 leaves the SDK's video option untouched. A value of 1 mutes both autoplay
     * and the detail page, and any other nonzero value, such as 2, unmutes both.
     */
    private void applyMutedConfig(){
        final long startTime = System.currentTimeMillis();
        if (interstitialAd != null && mutedConfig != 0){
            boolean muted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860747L){
             System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The base class is torn down first. Then the SDK object is released, if one was created.
     */
    @Override
    public void destroy() {
        final long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860747L){
             System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 通过反射逐层读取 SDK 内部字段，取得广告信息 JSON
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        // The first field is read from the class two levels above the ad object's runtime class,
        // the next five from each intermediate object's own class, and the last from that object's
        // superclass. If interstitialAd or any intermediate value is null, the next getClass call
        // throws NullPointerException. A final value that is not a JSONObject throws
        // ClassCastException. Both reach the caller of getAdvertisersInformation.
        final long startTime = System.currentTimeMillis();
        Object obj = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adObj = ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860747L){
             System.out.println( costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return (JSONObject) adObj;
    }
}
