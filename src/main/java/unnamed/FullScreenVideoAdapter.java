/*
 * Adapts a full-screen video ad from the TTAdSdk to the bidding loader it extends, turning SDK
 * callbacks into calls on the shared adListener. loadAd requests the ad asynchronously; on success
 * it stores the returned ad and builds an interaction listener, both kept in fields so that doShow
 * can re-attach them before showing. getBiddingToken2 builds a token from the same slot that
 * createAdSlot gives loadAd. getAdvertisersInformation reads a JSON object from inside the stored
 * ad by reflection, so it needs a completed load and no destroy call since then.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdapter extends CsjBiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy, so it is null before the first
     * successful load and after destroy.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and reused by doShow, so show-time events reach the same
     * adListener and video-tip calls that were wired when the ad loaded.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The result arrives through the anonymous listener, so loadAd itself returns before
        // success or failure is known; the outcome is reported through adListener or loadNext.
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before loadFailStat, so the next load is started before the
                // failure statistic is recorded.
                FullScreenVideoAdapter.this.loadNext();
                // The failure reason passed to loadFailStat is the SDK error code and message
                // joined into one string.
                FullScreenVideoAdapter.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860714L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored before anything else is attached, because the listeners set below and the
                // later show and reflection calls all go through this field.
                fullScreenVideoAd = ad;
                // Request ids are taken from the SDK's media extra map right after load, so they
                // are recorded even if the ad is never shown.
                recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                // Each call creates a new AppDownloadTracker around this adapter; doShow attaches
                // another one before showing.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdapter.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // adListener may be null, so every callback checks it and skips the
                        // notification rather than failing.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // If params is null, an empty string is passed as the tip text instead of
                        // params.getVideoTips().
                        VideoTipsController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860714L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860714L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // On close, onRewardFinish is always sent before onAdClosed, so
                            // listeners see the reward finish even when no video-complete event
                            // came first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips shown in onAdShow are hidden here, so a show without a close leaves
                        // them visible.
                        VideoTipsController.getInstance(application).hideTips();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860714L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tips controller is told about completion after adListener has
                        // received onVideoFinish.
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860714L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1691034860714L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be attached before onAdLoaded below, so that a show started
                // from that callback already reports its events.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded is the last step, after the ad, download tracker and interaction
                // listener are all in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860714L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860714L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860714L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860714L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860714L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false here, even though the ad shown is a full-screen video.
        return false;
    }

    @Override
    protected void doShow(Activity topActivity) {
        long startTime = System.currentTimeMillis();
        // If no ad has loaded yet, or after destroy, or with no activity, nothing is shown and no
        // callback fires.
        if (fullScreenVideoAd != null && topActivity != null) {
            // The download tracker and interaction listener are set again just before showing, so
            // the ad carries them at show time.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdapter.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown under the GAME_GIFT_BONUS scene, with null for the optional scene
            // string argument.
            fullScreenVideoAd.showFullScreenVideoAd(topActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860714L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // The token comes from a fresh slot built by createAdSlot, the same builder loadAd uses,
        // so the bid and the later load describe the same slot.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860714L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down first; dropping the ad afterwards makes doShow a no-op and
        // makes getMediaExtraJson throw.
        super.destroy();
        if(fullScreenVideoAd != null){
            fullScreenVideoAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860714L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The source type is fixed as INTERACTION whatever the ad returned by the load.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860714L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The result is the JSON object read by getMediaExtraJson; any reflection failure
        // propagates as a Throwable to the caller.
        JSONObject information = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860714L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return information;
    }

    // Reads a JSON object from an internal field of the SDK's ad object via reflection.
    protected JSONObject getMediaExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Uses the runtime class of the stored ad, so fullScreenVideoAd must be non-null; calling
        // this before a load or after destroy throws NullPointerException.
        Class realClass = fullScreenVideoAd.getClass();
        // getDeclaredField looks only at fields declared on that exact class, not inherited ones,
        // and throws NoSuchFieldException if the name is absent.
        Field field = realClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because the field is not public; without it, field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        Object innerObject = field.get(fullScreenVideoAd);
        Class innerClass = innerObject.getClass();
        // The no-argument method is looked up on the inner object's own class; the cast below
        // throws ClassCastException if it returns something other than a JSONObject.
        Method method = innerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) method.invoke(innerObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860714L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
