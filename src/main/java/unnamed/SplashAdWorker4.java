/*
 * Wraps a Tencent ad SDK splash ad as a bidding-capable ad source. loadAd builds a SplashAD with a
 * listener and only fetches it. The listener forwards SDK events to adListener and records the
 * price and load state. doShow later puts the fetched ad into the container from params. The
 * fields splashAd, adLoaded and videoFinished are shared between the listener callbacks and the
 * bidding and show methods. loadAd must run first: getBidJson reads splashAd with no null check,
 * while the win and loss notifications skip their work when splashAd is null.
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
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdWorker4 extends RewardVideoBiddingLoader {
    /**
     * Set once when the countdown first reaches 900 ms or less, so onVideoFinish fires at most
     * once for this worker; no shown code resets it.
     */
    private boolean videoFinished;
    private SplashAD splashAd;
    /**
     * Set in onADLoaded; onNoAD reads it to tell a failure after loading (a show failure) from a
     * failure while fetching (a load failure).
     */
    private boolean adLoaded;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns whatever getBidJson digs out of the SDK objects; any Throwable from the
        // reflection goes up to the caller.
        JSONObject bidJson = getBidJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidJson;
    }

    public SplashAdWorker4(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                             AdWorkerParams params, String bidExtra) {
        super(ctx, adSource, positionConfigItem, adListener, params, bidExtra);
    }

    @Override
    protected void notifyBiddingLoss(String winAdnId, int price) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the price, a reason value of 1 and the winning network id to the SDK; a loss
            // reported before loadAd has created splashAd sends nothing.
            splashAd.sendLossNotification(price, 1, winAdnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Each callback guards against a null adListener, so events still update state and stats
        // when nobody listens.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing the ad maps to onAdClosed.
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Falls back to code 500 and an empty message when the SDK passes a null error.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Cleared in both branches below, whether the ad failed before or after loading.
                loadSucceed = false;
                // A failure after a successful load is a show failure; otherwise move on to the next source
                if (adLoaded) {
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    // The tracking request and load-fail stat are sent before loadNext passes
                    // control on, so they are recorded for this source even if the next one
                    // answers at once.
                    requestTrackingUrl("",0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // Example: ticks of 1500, 950, 800 and 300 ms; the 800 tick is the first at or
                // under 900, so it fires onVideoFinish and sets the flag, and the 300 tick does
                // nothing.
                if (millisUntilFinished <= 900 && adListener != null && !videoFinished) {
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                // Exposure is only logged; showing is reported to the listener from onADPresent.
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long l) {
                long startTime = System.currentTimeMillis();
                // The eCPM and its level are stored before onAdLoaded is called, so the listener
                // can already read the price; notifyBiddingWin later reports that stored
                // currentPrice.
                setCurrentPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                // Copies the SDK's extra info into the placement request id for this load.
                applyPlacementRequestId(splashAd.getExtraInfo());
                if( adListener != null ){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1691034860746L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // A null or empty bidToken selects the plain constructor; otherwise the token is passed so
        // the SDK serves the bid-won ad. Both pass 5000 as the fetch delay in milliseconds.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, bidToken);
        }
        // Fetches without displaying; the ad is drawn only when showSplashAd calls showAd on the
        // container.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so a loaded ad may be kept and shown later.
        return true;
    }

    private void showSplashAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The container comes from params; with no params or no container, canShow stays false.
        boolean hasViewGroup = params != null && params.getBannerContainer() != null;
        boolean canShow = hasViewGroup && activity != null && !activity.isFinishing();
        if (hasViewGroup) {
            // With a container, canShow is recomputed to require it to be attached to a window;
            // for example, a container not yet on screen with a live activity gives false.
            canShow = params.getBannerContainer().isAttachedToWindow() && activity != null && !activity.isFinishing();
        }
        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        if (canShow) {
            // A fetched ad is needed here, since splashAd is dereferenced without a check.
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A failed precondition is reported with code -500 through the same show-failure path
            // that onNoAD uses after loading.
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            // Sends the price stored in onADLoaded; a win before loadAd sends nothing.
            splashAd.sendWinNotification(currentPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, as the price is taken from the SDK's eCPM on load.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing is delegated so the readiness checks stay in one place.
        showSplashAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the bid JSON out of the SDK's internal objects by reflection
    protected JSONObject getBidJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        SplashAD splashAd = this.splashAd;
        // Walks five private fields: the first is read as declared on the SplashAD's grandparent
        // class, the next three on each object's runtime class, and the last on the superclass of
        // the fourth object. A null at any step makes the next getClass throw.
        Object containerView = ReflectUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realContainer = ReflectUtil.getFieldValue(containerView, containerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adHandler = ReflectUtil.getFieldValue(realContainer, realContainer.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object view = ReflectUtil.getFieldValue(adHandler, adHandler.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field's value is cast to JSONObject, so a value of another type throws
        // ClassCastException to the caller.
        JSONObject bidJson = (JSONObject) ReflectUtil.getFieldValue(view, view.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034860746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidJson;
    }
}
