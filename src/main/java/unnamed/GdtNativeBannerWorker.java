/*
 * Loads one native express ad from the GDT SDK, sized to the banner container's inner width, and
 * forwards its load, exposure, click and close callbacks to adListener. The loaded view is kept in
 * expressAdView, which the bidding win and loss notices, doShow, destroyAd and readAdInfo all
 * read, so loadAd must deliver an ad before those do anything useful. On a successful load the
 * ad's ECPM becomes the current price. doShow renders the view inside a centered FrameLayout added
 * to the banner container and hands that wrapper to AdContainerWatcher, which is given destroyAd
 * as its callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdContainerWatcher;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeBannerWorker extends RewardVideoBiddingLoader {
    /**
     * Holds the first ad of the loaded list; it stays null until onADLoaded receives a non-empty
     * list, and every method below checks it or depends on it.
     */
    private NativeExpressADView expressAdView;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Called before a successful load, readAdInfo throws a NullPointerException, because
        // expressAdView.getClass() runs on a null field.
        return readAdInfo();
    }

    public GdtNativeBannerWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem sspAdResponse, IAdListener adListener, AdWorkerParams params, String positionName) {
        super(ctx, source, sspAdResponse, adListener, params, positionName);
    }

    @Override
    protected void loadAd() {
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as no fill: control passes to loadNext and
                // loadSucceed is left unset.
                if (list != null && !list.isEmpty()) {
                    expressAdView = list.get(0);
                    AdData adData = expressAdView.getBoundData();
                    if (adData != null) {
                        // Without bound data no price is set here, so bidding sees whatever price
                        // the base class already holds.
                        setCurrentPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    applyPlacementRequestId(expressAdView.getExtraInfo());

                    // loadSucceed is set before onAdLoaded fires, so a listener that checks the
                    // load state inside that callback sees success.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    //返回广告为空
                    loadNext();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                requestTrackingUrl("", 0, 3);
                // Moves on to the next source first, then records the failure as the error code
                // and message joined into one string; this assumes the SDK never passes a null
                // adError.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };

        // Falls back to 320 dp when there is no container or it has not been laid out yet and
        // reports a width of 0.
        int minWidth = 320;

        // Prefers the activity and uses the application context only when no activity is held.
        ContextWrapper context2 = activity != null ? activity : application;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            // Uses the container's inner width in pixels. For example, 1080 px minus 30 px padding
            // on each side leaves 1020 px, which px2dp turns into about 340 dp on a density-3
            // screen.
            int width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (width > 0) {
                minWidth = SizeUtils.px2dp(width);
            }
        }

        NativeExpressAD nativeExpressAD;
        // extraParam picks the constructor: the overload that takes it is used only when the
        // string is non-empty.
        if (TextUtils.isEmpty(extraParam)) {
            nativeExpressAD = new NativeExpressAD(context2, new ADSize(minWidth, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context2, new ADSize(minWidth, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener, extraParam);
        }
        // Video creatives autoplay only on Wi-Fi and start muted.
        VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).setAutoPlayMuted(true).build();
        nativeExpressAD.setVideoOption(option);
        // Asks for a single ad, which matches onADLoaded keeping only list.get(0).
        nativeExpressAD.loadAD(1);
    }

    @Override
    protected void notifyBiddingWin() {
        if (expressAdView != null) {
            // winPrice comes from the base class; nothing is sent if no ad was loaded.
            expressAdView.sendWinNotification(winPrice);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true declares that this worker reports its own ECPM, which onADLoaded supplies
        // through setCurrentPrice.
        return true;
    }

    @Override
    protected void notifyBiddingLoss(String s, int price) {
        if (expressAdView != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);

            // Passes the losing price, the constant 1 and the caller's string s straight to the
            // SDK.
            this.expressAdView.sendLossNotification(price, 1, s);
        }

    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check keeps a second doShow from adding the same view again, since Android
        // lets a View have only one parent and addView throws if it already has one.
        if (expressAdView != null && expressAdView.getParent() == null) {
            if (params != null) {
                ViewGroup adParentContainer = params.getBannerContainer();
                if (adParentContainer != null) {
                    // The view is rendered before it is attached, and the render result only
                    // reaches the log callbacks above.
                    expressAdView.render();
                    // The wrapper fills the container's width, wraps its height and is centered;
                    // the ad view is then centered inside it at its own size.
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    FrameLayout adContainer = new FrameLayout(activity);
                    containerParams.gravity = Gravity.CENTER;
                    adParentContainer.addView(adContainer, containerParams);
                    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    adParams.gravity = Gravity.CENTER;
                    adContainer.addView(expressAdView, adParams);
                    // The watcher receives the wrapper, the ad view and destroyAd; when it calls
                    // back depends on AdContainerWatcher.
                    AdContainerWatcher.watch(adContainer, expressAdView, this::destroyAd);
                }
            }
        }
    }

    private void destroyAd() {
        if (expressAdView != null) {
            // The field is not cleared after destroy, so later calls still see the destroyed view.
            expressAdView.destroy();
        }
    }

    // 通过反射逐层读取内部字段，取得广告信息 JSON
    protected JSONObject readAdInfo() throws Throwable {
        // Each step reads a field of the previous object, so a null at any level makes the next
        // getClass() throw.
        Object control = ReflectUtil.getFieldValue(expressAdView, expressAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object handler = ReflectUtil.getFieldValue(control, control.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object presenter = ReflectUtil.getFieldValue(handler, handler.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the superclass of the presenter's class and cast to
        // JSONObject, which throws ClassCastException if it holds anything else.
        return (JSONObject) ReflectUtil.getFieldValue(presenter, presenter.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
