/*
 * Loads, renders, shows and tears down a single Pangle express banner ad for one ad position.
 * loadAd builds an AdSlot with buildAdSlot, and getBiddingToken2 builds one the same way. On load,
 * loadAd keeps the first returned ad and renders it. Render success or failure decides between
 * reporting the ad as loaded and moving on with loadNext. doShow later attaches the rendered view
 * to the banner container from params, and onDestroy releases the ad. The expressAd and
 * interactionListener fields carry state from the load callbacks to doShow, so doShow does nothing
 * until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class BannerAd extends CsjBiddingAdLoader {
    /**
     * The one ad kept from the last successful load; it is null before that and again after
     * onDestroy, which is what makes doShow and onDestroy skip their work.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Created in the load callback and kept so that doShow can attach the same callbacks to the ad
     * again just before it is added to the container.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    //广告实际高度
    protected int adHeight = 0;
    
    
    /**
     * Delegates to getExtraInfo, so any reflection failure there, or a null expressAd, reaches the
     * caller as a Throwable instead of a null result.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = getExtraInfo();
        long threshold = 1691034860711L;
        long totalMethodTime = System.currentTimeMillis() - startTime;
        if (totalMethodTime > threshold) {
            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public BannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, posId);
    }

    /**
     * Asks the SDK ad manager for a bidding token for a slot built by buildAdSlot, so the token
     * matches the size and code id that a later load will request.
     */
    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
        long threshold = 1691034860711L;
        long totalMethodTime = System.currentTimeMillis() - startTime;
        if (totalMethodTime > threshold) {
            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Requests a banner express ad. The result arrives only through the listener, and there are
     * two failure routes: an SDK error, or an empty result list.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot buildAdSlot = buildAdSlot();
        createAdNative2().loadBannerExpressAd(buildAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String str) {
                long startTime = System.currentTimeMillis();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                loadNext();
                long threshold = 1691034860711L;
                long totalMethodTime = System.currentTimeMillis() - startTime;
                if (totalMethodTime > threshold) {
                    System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as no fill. It goes to loadNext without a failure
                // stat, unlike onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long threshold = 1691034860711L;
                    long totalMethodTime = System.currentTimeMillis() - startTime;
                    if (totalMethodTime > threshold) {
                        System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1) in buildAdSlot.
                expressAd = list.get(0);
                BannerAd.this.recordRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(BannerAd.this));
                BannerAd.this.interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        if (BannerAd.this.adListener != null) {
                            BannerAd.this.adListener.onAdClicked();
                        }
                        LogUtils2.info(BannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long threshold = 1691034860710L;
                        long totalMethodTime = System.currentTimeMillis() - startTime;
                        if (totalMethodTime > threshold) {
                            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        BannerAd.this.mIsClick = false;
                        BannerAd.this.mIsNotifyShowEvent = false;
                        if (BannerAd.this.adListener != null) {
                            BannerAd.this.adListener.onAdShowed();
                        }
                        LogUtils2.info(BannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long threshold = 1691034860710L;
                        long totalMethodTime = System.currentTimeMillis() - startTime;
                        if (totalMethodTime > threshold) {
                            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String str, int i) {
                        long startTime = System.currentTimeMillis();
                        BannerAd.this.loadNext();
                        LogUtils2.error(BannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long threshold = 1691034860710L;
                        long totalMethodTime = System.currentTimeMillis() - startTime;
                        if (totalMethodTime > threshold) {
                            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float f, float f2) {
                        long startTime = System.currentTimeMillis();
                        if (BannerAd.this.adListener != null) {
                            BannerAd.this.adListener.onAdLoaded();
                        }
                        LogUtils2.info(BannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long threshold = 1691034860710L;
                        long totalMethodTime = System.currentTimeMillis() - startTime;
                        if (totalMethodTime > threshold) {
                            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // render() must come after setExpressInteractionListener, because it is render
                // success or failure that drives the callbacks above.
                expressAd.render();
                long threshold = 1691034860711L;
                long totalMethodTime = System.currentTimeMillis() - startTime;
                if (totalMethodTime > threshold) {
                    System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long threshold = 1691034860711L;
        long totalMethodTime = System.currentTimeMillis() - startTime;
        if (totalMethodTime > threshold) {
            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works out the accepted width in dp from the banner container, falling back to 320 dp. For
     * example, a container 1080 px wide with 24 px start and end padding gives 1032 px, which
     * DensityUtils.pxToDp then converts. A container that is not laid out yet reports width 0, and
     * the result is 320.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // Default width used when there are no params, no container, or no positive inner width.
        int i = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int width = (bannerContainer.getWidth() - bannerContainer.getPaddingStart()) - bannerContainer.getPaddingEnd();
            if (width > 0) {
                i = DensityUtils.pxToDp(width);
            } else {
                i = 320;
            }
        }
        // The height passed is adHeight, which is 0 unless set elsewhere; the image size is fixed
        // at 640 by 320.
        AdSlot.Builder imageAcceptedSize = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(i, this.adHeight).setImageAcceptedSize(640, 320);
        // A non-empty adMarkup turns this into a bid load using the markup; otherwise the slot is
        // a plain request for positionId.
        if (!TextUtils.isEmpty(adMarkup)) {
            imageAcceptedSize.withBid(adMarkup);
        }
        // Extra parameters are applied to the builder before build(), so they end up in the slot.
        applyPrimeParams(imageAcceptedSize);
        AdSlot build = imageAcceptedSize.build();
        long threshold = 1691034860711L;
        long totalMethodTime = System.currentTimeMillis() - startTime;
        if (totalMethodTime > threshold) {
            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    
    /**
     * Shows the ad only if one is loaded, its view has no parent yet, and a banner container
     * exists; otherwise it returns quietly. The parent check stops a second call from adding the
     * same view again, which Android rejects with an IllegalStateException.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.expressAd != null && this.expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            // The download and interaction listeners are set again at show time so that they are
            // in place for this showing.
            this.expressAd.setDownloadListener(new AppDownloadTracker(this));
            this.expressAd.setExpressInteractionListener(this.interactionListener);
            this.expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long startTime = System.currentTimeMillis();
                    long threshold = 1691034860711L;
                    long totalMethodTime = System.currentTimeMillis() - startTime;
                    if (totalMethodTime > threshold) {
                        System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSelected(int i, String str, boolean z) {
                    long startTime = System.currentTimeMillis();
                    if (BannerAd.this.expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(BannerAd.this.expressAd.getExpressAdView());
                    }
                    if (BannerAd.this.adListener != null) {
                        BannerAd.this.adListener.onAdClosed();
                    }
                    long threshold = 1691034860711L;
                    long totalMethodTime = System.currentTimeMillis() - startTime;
                    if (totalMethodTime > threshold) {
                        System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long startTime = System.currentTimeMillis();
                    long threshold = 1691034860711L;
                    long totalMethodTime = System.currentTimeMillis() - startTime;
                    if (totalMethodTime > threshold) {
                        System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The view is added last, after all callbacks are registered.
            params.getBannerContainer().addView(this.expressAd.getExpressAdView());
        }
        long threshold = 1691034860711L;
        long totalMethodTime = System.currentTimeMillis() - startTime;
        if (totalMethodTime > threshold) {
            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super.onDestroy runs first. After that the ad is destroyed and the field is cleared, so a
     * later doShow or getExtraInfo cannot use a released ad.
     */
    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        super.onDestroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
        long threshold = 1691034860711L;
        long totalMethodTime = System.currentTimeMillis() - startTime;
        if (totalMethodTime > threshold) {
            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private field, named by a decoded string, from the loaded ad object. It then calls a
     * no-argument method, also named by a decoded string, on that field's value and casts the
     * result to JSONObject. It needs a non-null expressAd, and any missing member or wrong type is
     * thrown to the caller.
     */
    protected JSONObject getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field declaredField = this.expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because getDeclaredField returns non-public fields, and reading
        // them fails without it.
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.expressAd);
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(obj, new Object[0]);
        long threshold = 1691034860711L;
        long totalMethodTime = System.currentTimeMillis() - startTime;
        if (totalMethodTime > threshold) {
            System.out.println(totalMethodTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
