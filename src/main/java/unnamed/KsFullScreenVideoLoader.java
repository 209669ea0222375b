/*
 * Loads and shows a full-screen video ad for one ad position through the KsAdSDK, building on
 * KsBaseAdLoader. loadAd hands fetchBidToken to runIfSdkReady. fetchBidToken asks the SDK load
 * manager for full-screen video ads. On success it keeps the first ad in fullScreenVideoAd,
 * records its ECPM and tells adListener the ad is loaded; on an error or an empty result it calls
 * loadNext and loadFailStat. doShow must follow a successful load: it attaches a listener that
 * forwards playback events to adListener and then plays the ad, and getAdvertisersInformation
 * reads that stored ad's AdInfo by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoLoader extends KsBaseAdLoader {

    /**
     * Holds the first ad from the latest successful load and is replaced on each later one. It
     * stays null until a load succeeds, and both doShow and getAdvertisersInformation read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to KsBaseAdLoader; nothing specific to this loader is set
     * until a load finishes.
     */
    public KsFullScreenVideoLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long loadInvokeTime = System.currentTimeMillis();

        // The request is wrapped in a lambda and handed to runIfSdkReady, so its outcome reaches
        // the base class only through the callbacks in fetchBidToken, not through a return value
        // here.
        runIfSdkReady(() -> fetchBidToken());

        long elapsed = System.currentTimeMillis() - loadInvokeTime;
        if (elapsed > 1691034859138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long invokeTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - invokeTime;
        if (elapsed > 1691034859138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true unconditionally; the price involved is the one passed to
        // setCurADSourceEcpmPrice after a load.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long invokeTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - invokeTime;
        if (elapsed > 1691034859138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Builds the request from createSceneBuilder and sends it to the SDK load manager. Every
     * outcome is handled inside the anonymous listener, which writes the fullScreenVideoAd field
     * shared with doShow and getAdvertisersInformation.
     */
    private void fetchBidToken() {
        long videoInvokeTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long videoInvokeTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext is called before loadFailStat, and the recorded reason joins the SDK
                // error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long elapsed = System.currentTimeMillis() - videoInvokeTime;
                if (elapsed > 1691034859137L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long videoInvokeTime = System.currentTimeMillis();
                long inspireInvokeTime = System.currentTimeMillis() - videoInvokeTime;
                if (inspireInvokeTime > 1691034859137L) {
                    System.out.println(inspireInvokeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long videoInvokeTime = System.currentTimeMillis();

                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first list element is used; a null list, an empty list or a null first
                // element all take the failure branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    // The media extra info is applied before onAdLoaded is called.
                    applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    // A zero or negative ECPM leaves the current price unchanged, while a positive
                    // one is divided by 100, so an ECPM of 1500 is stored as 15.0.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0d);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // No usable ad: the same order as onError, loadNext then loadFailStat, and
                    // adListener is never told the ad loaded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - videoInvokeTime;
                if (elapsed > 1691034859137L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - videoInvokeTime;
        if (elapsed > 1691034859138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long inspireInvokeTime = System.currentTimeMillis();
        // All three conditions must hold, or nothing is shown and no listener is attached; an ad
        // that loaded but is no longer enabled is skipped without any callback.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is attached before showFullScreenVideoAd so the callbacks
            // from this show reach adListener, and each callback checks adListener for null first.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long fullScreenVideoReleaseTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - fullScreenVideoReleaseTime;
                    if (elapsed > 1691034859138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long fullScreenVideoReleaseTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Dismissing the page reports onRewardFinish and then onAdClosed, with no
                        // check on whether the video ended or was skipped.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - fullScreenVideoReleaseTime;
                    if (elapsed > 1691034859138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long fullScreenVideoReleaseTime = System.currentTimeMillis();
                    // A play error is only logged with its code and extra value; adListener gets
                    // no call here.
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - fullScreenVideoReleaseTime;
                    if (elapsed > 1691034859138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long fullScreenVideoReleaseTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // onVideoFinish comes from the end of playback and is separate from the
                        // onRewardFinish sent on dismiss.
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - fullScreenVideoReleaseTime;
                    if (elapsed > 1691034859138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long fullScreenVideoReleaseTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (adListener != null) {
                        // adListener learns the ad is showing when playback starts, not when
                        // showFullScreenVideoAd is called.
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - fullScreenVideoReleaseTime;
                    if (elapsed > 1691034859138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long fullScreenVideoReleaseTime = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - fullScreenVideoReleaseTime;
                    if (elapsed > 1691034859138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });

            // Requests portrait playback; sound is adjusted afterwards on the built config.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false)
                    .build();
            // A muted config of 1 turns the sound off, any other non-zero value turns it on
            if (mutedConfig != 0) {
                // A mutedConfig of 0 skips this call and keeps the config's own sound setting; for
                // example, 1 gives false (muted) and 2 gives true.
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
        long elapsed = System.currentTimeMillis() - inspireInvokeTime;
        if (elapsed > 1691034859138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Needs a prior successful load: while fullScreenVideoAd is still null, getClass throws
        // NullPointerException. A missing field, or a value that is not an AdInfo, also throws,
        // and the throws Throwable clause passes that to the caller.
        long inspireInvokeTime = System.currentTimeMillis();
        // Reads the SDK's private ad info field via reflection
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible, field.get would throw IllegalAccessException for a field that is
        // not accessible from here.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - inspireInvokeTime;
        if (elapsed > 1691034859138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
