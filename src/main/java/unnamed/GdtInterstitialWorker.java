/*
 * Wraps a unified interstitial ad from the com.qq.e SDK in the framework's bidding loader, and
 * maps the SDK's callbacks onto the parent's IAdListener events, price records and fail-over to
 * the next source. loadAd creates the SDK ad and starts an asynchronous full-screen load. The SDK
 * then answers through an anonymous listener: onADReceive records price and request id and reports
 * the load, onNoAD moves to the next source, and later callbacks report exposure, clicks, video
 * completion and closing. The interstitialAd field is the shared state. It is created in loadAd
 * and read by doShow, the win and loss notices, destroy and getAdJson, so loadAd must run before
 * any of them has an effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * The parent is a rewarded-video bidding loader, and this subclass behaves as a video ad. isVideo
 * always returns true, and every close reports reward-finish before closing.
 */
public class GdtInterstitialWorker extends RewardVideoBiddingLoader{
    /**
     * Stays null until loadAd gets past its activity check, and each successful pass through
     * loadAd replaces it. Every method that uses it checks for null first, except getAdJson.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to getAdJson without catching anything. A failure anywhere in the reflection
        // chain therefore reaches the caller as a Throwable instead of producing a null result.
        JSONObject adJson = getAdJson();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860742L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adJson;
    }

    public GdtInterstitialWorker(Context context, AdSource adapterInfo, PositionConfigBean.PositionConfigItem item, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String sceneId) {
        // Only hands everything to the parent. No SDK object exists yet, so calls to doShow or the
        // bidding notices made before loadAd do nothing.
        super(context, adapterInfo, item, adWorkerListener, adWorkerParams, sceneId);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one the load fails at once. loadNext
        // runs before loadFailStat, which means the next source starts before this failure is
        // recorded.
        if (this.activity == null) {
            String errorMsg = StringDecoder.decode(new byte[0], new byte[0]);
            LogUtils2.info(AD_LOG_TAG, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            // Only in debug builds, a toast with duration 0 (Toast.LENGTH_SHORT) shows the scene
            // ad id followed by a space and the error text.
            if (AdCoreConfig.isDebug()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[0], new byte[0]) + this.sceneAdId + " " + errorMsg, 0).show();
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1691034860742L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            // Returning here means no SDK object is created and interstitialAd keeps whatever it
            // held before, which is null on a first load.
            return;
        }
        // One callback exists for each SDK event, but only onNoAD, onADReceive, onADExposure,
        // onADClicked and onADClosed change state or reach adListener. The other callbacks only
        // log or do nothing.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // A tracking request is sent with the arguments as they stand before fail-over, so
                // it is issued on every no-fill.
                GdtInterstitialWorker.this.requestTrackingUrl("", 0, 3);
                LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorMsg());
                // On no-fill the next source is started first, and the failure stat is then
                // recorded as a single string: the error code, a decoded separator and the error
                // message joined together.
                GdtInterstitialWorker.this.loadNext();
                GdtInterstitialWorker.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorMsg());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADReceive() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                GdtInterstitialWorker gdtInterstitialWorker = GdtInterstitialWorker.this;
                // The price is taken from the SDK's eCPM and eCPM level before onAdLoaded fires.
                // Listener code that reads the price during onAdLoaded therefore already sees the
                // bid values that notifyBiddingWin and the parent's bidding work on later.
                gdtInterstitialWorker.setCurrentPrice(gdtInterstitialWorker.interstitialAd.getECPM(), GdtInterstitialWorker.this.interstitialAd.getECPMLevel());
                GdtInterstitialWorker gdtInterstitialWorker2 = GdtInterstitialWorker.this;
                // The request id comes from the SDK ad's extra info. It is applied before the
                // listener hears of the load, for the same ordering reason as the price.
                gdtInterstitialWorker2.applyPlacementRequestId(gdtInterstitialWorker2.interstitialAd.getExtraInfo());
                // loadSucceed is set before the onAdLoaded callback, so a listener that checks it
                // from inside that callback sees true.
                GdtInterstitialWorker.this.loadSucceed = true;
                if (GdtInterstitialWorker.this.adListener != null) {
                    GdtInterstitialWorker.this.adListener.onAdLoaded();
                }
                // The media listener is attached only once the ad has been received, so video
                // events are observed only for a loaded ad. Of its callbacks, only onVideoComplete
                // reaches adListener; the rest only log.
                GdtInterstitialWorker.this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1691034860741L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1691034860741L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The duration is logged exactly as the SDK passes it, appended to the
                        // decoded prefix, without any unit conversion.
                        LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]) + videoDuration);
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1691034860741L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1691034860741L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1691034860741L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        // Video completion is forwarded as onVideoFinish. This is the only media
                        // event that reaches adListener.
                        if (GdtInterstitialWorker.this.adListener != null) {
                            GdtInterstitialWorker.this.adListener.onVideoFinish();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1691034860741L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[0], new byte[0]));
                        // adError can be null here. In that case an empty string is appended, so
                        // only the prefix is logged; otherwise the log holds the message followed
                        // by the code, each after its own decoded label.
                        sb.append(adError != null ? StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorMsg() + StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorCode() : "");
                        LogUtils2.info(null, sb.toString());
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1691034860741L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1691034860741L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1691034860741L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                });
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                // Exposure is what the framework treats as the ad being shown. It comes from the
                // SDK after showFullScreenAD, not from doShow itself.
                if (GdtInterstitialWorker.this.adListener != null) {
                    GdtInterstitialWorker.this.adListener.onAdShowed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                // Clicks are forwarded unchanged. A null adListener silently drops this event and
                // every other listener event, with no queueing.
                if (GdtInterstitialWorker.this.adListener != null) {
                    GdtInterstitialWorker.this.adListener.onAdClicked();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                // onRewardFinish is sent before onAdClosed on every close, whether or not
                // onVideoComplete came first. A listener that grants rewards on onRewardFinish
                // will therefore grant them even for a video closed early.
                if (GdtInterstitialWorker.this.adListener != null) {
                    GdtInterstitialWorker.this.adListener.onRewardFinish();
                    GdtInterstitialWorker.this.adListener.onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1691034860741L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        };
        // TextUtils.isEmpty is true for both null and "". Only a non-empty bidding token selects
        // the five-argument constructor, which passes null in the fourth slot and the token last;
        // otherwise the ad is loaded by position id alone.
        if (TextUtils.isEmpty(this.biddingToken)) {
            this.interstitialAd = new UnifiedInterstitialAD(this.activity, this.positionId, interstitialListener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(this.activity, this.positionId, interstitialListener, null, this.biddingToken);
        }
        // The call returns straight away. The result arrives later through onADReceive or onNoAD,
        // so loadAd itself never reports success or failure.
        this.interstitialAd.loadFullScreenAD();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860742L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860742L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is copied into a local before the null check, so the check and the call use
        // the same reference. With no loaded ad, the win notice is skipped without any error.
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            // Sends back the parent's price field, which onADReceive filled through
            // setCurrentPrice when the ad arrived.
            unifiedInterstitialAD.sendWinNotification(this.price);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860742L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            // Shows on the Activity passed in here, which need not be the activity used to load.
            // Nothing happens if loadAd never created the ad.
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860742L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void notifyBiddingLoss(String winnerAdnId, int winPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        // The loss notice is sent only when an SDK ad exists. The debug log joins the source type,
        // position id, winning source id and winning price, each after a decoded label, and the
        // same winning price and id are then passed to the SDK.
        if (this.interstitialAd != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + getSource().getSourceType() + StringDecoder.decode(new byte[0], new byte[0]) + this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + winnerAdnId + StringDecoder.decode(new byte[0], new byte[0]) + winPrice);
            this.interstitialAd.sendLossNotification(winPrice, 1, winnerAdnId);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860742L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860742L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's teardown runs first and the SDK ad is destroyed second. The SDK destroy is
        // skipped when loadAd never created an ad.
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860742L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    // Walks the SDK's internal fields by reflection down to the ad's JSON data
    protected JSONObject getAdJson() throws Throwable {
        // interstitialAd is dereferenced without a null check, so calling this before a successful
        // loadAd throws NullPointerException. Each step reads a field by a decoded name, and the
        // result becomes the owner of the next read.
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        // The first field is declared two levels up the SDK ad's class hierarchy, so the lookup
        // class is the superclass of its superclass rather than its runtime class.
        Object fieldValue = ReflectUtil.getFieldValue(unifiedInterstitialAD, unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[0], new byte[0]));
        // The next three reads each look up a field on the runtime class of the previous result. A
        // null at any step throws NullPointerException on the following getClass call.
        Object fieldValue2 = ReflectUtil.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[0], new byte[0]));
        Object fieldValue3 = ReflectUtil.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[0], new byte[0]));
        Object fieldValue4 = ReflectUtil.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[0], new byte[0]));
        // The last field is declared on the superclass of the fourth object. The cast throws
        // ClassCastException if that field holds anything other than a JSONObject, and a null
        // value is returned as null.
        JSONObject jSONObject = (JSONObject) ReflectUtil.getFieldValue(fieldValue4, fieldValue4.getClass().getSuperclass(), StringDecoder.decode(new byte[0], new byte[0]));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034860742L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return jSONObject;
    }
}
