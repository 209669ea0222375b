package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.AdRenderStyle;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.ad.view.style.BannerContainerStyle;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPresenter;
import unnamed.LogUtils2;

/**
 * One ad of one SDK for one position's config item: every SDK worker extends it (directly or through its SDK's
 * base). The SDK worker loads its ad in {@link #loadAd()} and shows it in {@link #doShow(Activity)}, and tells
 * {@link #adListener} what happens (onAdLoaded, onAdShowed, onAdClicked, onAdClosed, rewards); on a failed load it
 * calls {@link #loadFailStat} and {@link #loadNext()}, which hands the load to the next loader of the position's
 * chain ({@link AdLoaderStratifyGroup}).
 * <p>
 * Load order: {@link #load()} → {@link #loadAfterInit()} (a bidding SDK first asks for its bid there, then calls
 * {@link #updateBiddingResult}/{@link #onBiddingSuccess}/{@link #applyBid} with the bid) → {@link #startLoad()} →
 * {@link #onPrepareLoad()} → {@link #loadAd()}.
 * Bidding notices: when the chain picks a loader its {@link #biddingECPMWin} runs, the loaders that lost to it run
 * {@link #biddingECPMLoss}; each SDK base sends its notices from its hooks (sendBiddingWinNotices/reportWin/
 * sendWinNotice and the loss counterparts).
 */
public abstract class AdLoader {

    protected static final String AD_LOG_TAG = "AdLoader";
    /** property of a config item whose price comes from bidding. */
    protected static final int PROPERTY_BIDDING = 5;

    protected final Context context;
    protected final Application application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** The ad position (the app's id) this loader loads for. */
    protected final String sceneAdId;
    /** The SDK's placement id. */
    protected final String positionId;
    protected final int positionType;
    protected final int property;
    /** How long the SDK may wait for its best ad (splash), in ms. */
    protected final long bestWaiting;
    /** The native render style to use (0 = the position's default). */
    protected int adStyle;
    /** 0 = the SDK's default sound, 1 = muted, 2 = sound on. */
    protected int mutedConfig;
    protected final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    /** Set when the chain gave up on this loader; a late answer of the SDK is then dropped. */
    protected volatile boolean isTimeOut;
    /** The SDK answered the load with an ad. */
    protected boolean loadSucceed;
    /** The shown ad's click and its show event were reported (a banner clears them on each show). */
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    private boolean shown;
    /** A native SDK's loaded ad, rendered by {@link #renderNativeView()}. */
    protected AdPresenter<?> nativeAdData;

    // the bid of a bidding load
    protected String biddingToken;
    protected String bidToken;
    protected String bidAdm;
    protected Double biddingPrice;
    protected double rawBiddingPrice;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    protected String winNoticeUrlTemplate;
    protected String lossNoticeUrlTemplate;
    // the outcome of the chain for a bidding loader
    protected AdLoader winnerAdLoader;
    protected AdLoader winningLoader;
    protected AdLoader winnerLoader;
    protected int winningPrice;
    protected int lossNoticePrice;
    protected int lossPrice;
    /** This loader's place in its chain (1 = first). */
    protected int sourceIndex;
    /** CSJ's prime placement for this load and the load's sequence number. */
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    private Double curADSourceEcpmPrice;
    private AdLoaderStratifyGroup parentGroup;
    private SceneAdRequest sceneAdRequest;
    private String failMessage = "";
    private boolean cached;
    private boolean destroyed;
    private Activity showActivity;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = (Application) context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.positionId = positionConfigItem.getAdId();
        this.positionType = positionConfigItem.getAdPositionType();
        this.property = positionConfigItem.getProperty();
        this.bestWaiting = positionConfigItem.getBestWaiting();
        this.adStyle = positionConfigItem.getAdStyle();
        this.targetCSJPrimeId = positionId;
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setSourceId(source.getSourceType());
        mStatisticsAdBean.setPriority(String.valueOf(positionConfigItem.getPriority()));
        mStatisticsAdBean.setAdEcpm(positionConfigItem.getEcpm());
    }

    // ---- load

    /** Starts the load; the result reaches {@link #adListener}. */
    public void load() {
        isTimeOut = false;
        failMessage = "";
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        LogUtils2.debug(AD_LOG_TAG, sceneAdId + " load " + source.getSourceType() + " " + positionId);
        loadAfterInit();
    }

    /** Where a bidding SDK asks for its bid before loading; the others load at once. */
    protected void loadAfterInit() {
        startLoad();
    }

    protected void startLoad() {
        randomCsjSeqId = sourceIndex;
        mStatisticsAdBean.setUnitRequestNum(mStatisticsAdBean.getUnitRequestNum() + 1);
        if (bidAdm != null) {
            onPrepareLoad();
        }
        loadAd();
    }

    protected void loadNormally() {
        startLoad();
    }

    protected void loadWithoutBidding() {
        startLoad();
    }

    /**
     * Runs just before the SDK loads a server-to-server bid's ad (the bid's markup, {@link #bidAdm}, is in): the
     * SDK's base fills the bid's result into the markup.
     */
    protected void onPrepareLoad() {
    }

    /** The SDK's own load; a loader without one fails over to the next loader. */
    protected void loadAd() {
        onLoadFail();
    }

    /** The load failed before the SDK was asked: fails over to the next loader. */
    protected void onLoadFail() {
        loadFailStat("no load for ad type " + positionConfigItem.getAdType());
        loadNext();
    }

    /** Hands the load to the next loader of the chain (this one failed). */
    protected void loadNext() {
        if (parentGroup != null) {
            parentGroup.onLoaderFailed(this);
        } else if (adListener != null) {
            adListener.onAdFailed(failMessage);
        }
    }

    protected void loadFailStat(String message) {
        loadFailStat(-1, message);
    }

    protected void loadFailStat(int code, String message) {
        failMessage = code + "-" + message;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        LogUtils2.warn(AD_LOG_TAG, sceneAdId + " load failed " + positionId + " " + failMessage);
    }

    protected void showFailStat(String message) {
        LogUtils2.warn(AD_LOG_TAG, sceneAdId + " show failed " + positionId + " " + message);
    }

    public String getFailMessage() {
        return failMessage;
    }

    // ---- bidding

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    /** Server-to-server bidding (the price comes from the core's own bid request). */
    protected boolean isBiddingModeS2s() {
        return isBiddingMode();
    }

    /** A bid was had: its token or markup, its price (yuan) and its notice urls; the SDK load follows. */
    protected void updateBiddingResult(String adm, Double price, String winUrls, String lossUrls) {
        bidAdm = adm;
        winNoticeUrls = winUrls;
        lossNoticeUrls = lossUrls;
        rawBiddingPrice = price * 100 * 1000;
        acceptBid(adm, price, null, null);
    }

    protected void onBiddingSuccess(String token, double price, String winUrl, String lossUrl) {
        acceptBid(token, price, winUrl, lossUrl);
    }

    protected void applyBid(String token, Double price, String winUrl, String lossUrl) {
        winNoticeUrlTemplate = winUrl;
        lossNoticeUrlTemplate = lossUrl;
        acceptBid(token, price, winUrl, lossUrl);
    }

    protected void acceptBid(String token, Double price, String winUrl, String lossUrl) {
        biddingToken = token;
        bidToken = token;
        biddingPrice = price;
        if (winUrl != null) {
            winNoticeUrl = winUrl;
        }
        if (lossUrl != null) {
            lossNoticeUrl = lossUrl;
        }
        setCurADSourceEcpmPrice(price);
        startLoad();
    }

    /** The chain picked this loader over the loser (null when no other loader loaded). */
    protected void biddingECPMWin(AdLoader loser) {
        LogUtils2.debug(AD_LOG_TAG, sceneAdId + " won " + positionId + " " + getEcpm());
        sendBiddingWinNotices();
        reportWin();
        sendWinNotice();
    }

    /** The chain picked the winner over this loader. */
    protected void biddingECPMLoss(AdLoader winner) {
        winnerAdLoader = winner;
        winningLoader = winner;
        winnerLoader = winner;
        winningPrice = (int) Math.round(winner.getEcpm() * 100);
        lossNoticePrice = winningPrice;
        lossPrice = winningPrice;
        LogUtils2.debug(AD_LOG_TAG, sceneAdId + " lost " + positionId + " to " + winner.positionId);
        sendBiddingLossNotices();
        reportLoss();
        sendLossNotice();
    }

    /** The bid had no ad after all. */
    protected void biddingS2sHadLoadGetNoAD() {
        LogUtils2.debug(AD_LOG_TAG, sceneAdId + " bid without ad " + positionId);
    }

    protected void sendBiddingWinNotices() {
    }

    protected void sendBiddingLossNotices() {
    }

    protected void reportWin() {
    }

    protected void reportLoss() {
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    /** The price that bidding notices carry, in cents: the bid's price, else the config's. */
    protected double getEcpmByProperty() {
        return getEcpm() * 100;
    }

    // ---- price

    /** The ad's price in yuan per thousand shows: the SDK's price when set, else the config's. */
    public double getEcpm() {
        return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : positionConfigItem.getEcpm();
    }

    protected void setCurADSourceEcpmPrice(Double price) {
        curADSourceEcpmPrice = price;
        mStatisticsAdBean.setAdEcpm(price == null ? positionConfigItem.getEcpm() : price);
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    // ---- show

    /** Shows the loaded ad in the activity. */
    public void show(Activity activity) {
        shown = true;
        if (activity != null && showActivity != activity) {
            watchLifecycle(activity);
        }
        setAdvertisersEvent();
        doShow(activity);
    }

    /** The ad was shown (show was called). */
    public boolean isShow() {
        return shown;
    }

    /** The SDK's own show; a native ad is rendered into the params' banner container. */
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    /** Renders {@link #nativeAdData} into the params' banner container. */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or no container");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        container.removeAllViews();
        bindNative(wrapperRender((AdStyle) new BannerContainerStyle(context, container)));
    }

    /** Shows {@link #nativeAdData} over the activity, in a dialog. */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat("no native ad or no activity");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(container);
        dialog.setOnDismissListener(d -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        bindNative(wrapperRender(new BannerContainerStyle(activity, container)));
        dialog.show();
    }

    private void bindNative(AdStyle style) {
        style.setPresenter(nativeAdData);
        nativeAdData.setStyle(style);
        style.setVisible(true);
        View clickView = style.getActionView() != null ? style.getActionView() : style.getContainer();
        nativeAdData.attachViews(style.getContainer(), clickView);
    }

    /** Lets an SDK wrap the style a native ad is rendered with. */
    protected AdStyle wrapperRender(AdStyle adStyle) {
        return adStyle;
    }

    protected AdRenderStyle wrapperRender(AdRenderStyle adStyle) {
        return adStyle;
    }

    /** Fills the statistics' advertiser fields from the SDK's ad (see {@link #getAdvertisersInformation()}). */
    protected void setAdvertisersEvent() {
        try {
            Object information = getAdvertisersInformation();
            if (information != null) {
                mStatisticsAdBean.setAdDesc(information.toString());
            }
        } catch (Throwable e) {
            LogUtils2.error(AD_LOG_TAG, sceneAdId + " no advertiser data " + positionId + " " + e);
        }
    }

    /** The SDK's data of the loaded ad, read by setAdvertisersEvent (the SDK workers read it by reflection). */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    private void watchLifecycle(Activity activity) {
        unwatchLifecycle();
        showActivity = activity;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == showActivity) {
                    onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (a == showActivity) {
                    onStop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == showActivity) {
                    unwatchLifecycle();
                    onDestroy();
                }
            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void unwatchLifecycle() {
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        showActivity = null;
    }

    /** The activity the ad shows in resumed. */
    protected void onResume() {
        LogUtils2.debug(AD_LOG_TAG, sceneAdId + " resumed " + positionId);
    }

    /** The activity the ad shows in stopped. */
    protected void onStop() {
        LogUtils2.debug(AD_LOG_TAG, sceneAdId + " stopped " + positionId);
    }

    /** The activity the ad showed in is gone. */
    protected void onDestroy() {
        destroy();
    }

    // ---- reward

    /** The user id the SDK passes to the server's reward check. */
    protected String makeRewardCallbackUserid() {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult user = userService != null ? userService.getWxUserInfo() : null;
        String userId = user != null ? user.getUserId() : null;
        return TextUtils.isEmpty(userId) ? AdCoreConfig.getDeviceKey() : userId;
    }

    /** The extra data the SDK passes to the server's reward check: the position and this load. */
    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    protected String makeRewardCallbackExtraData(boolean withPrice) {
        JSONObject data = new JSONObject();
        try {
            data.put("adPositionId", sceneAdId);
            data.put("placementId", positionId);
            data.put("sourceId", source.getSourceType());
            if (withPrice) {
                data.put("ecpm", getEcpm());
            }
        } catch (JSONException e) {
            LogUtils2.error(AD_LOG_TAG, e.getMessage());
        }
        return data.toString();
    }

    // ---- facts

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /** What is known of the loaded ad: its position, kind, price and source. */
    public AdInfo getAdInfo() {
        AdInfo info = new AdInfo();
        info.setAdPositionId(sceneAdId);
        info.setAdSourceType(getAdSourceType());
        info.setEcpm(getEcpm());
        info.setSourceName(source.getSourceType());
        return info;
    }

    /** The kind of ad (splash, feed, ...). */
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    protected boolean isVideo() {
        return false;
    }

    /** A loaded ad of this kind can wait in the cache to be shown later. */
    public boolean isSupportCache() {
        return true;
    }

    protected boolean isDebugMode() {
        return AdCoreConfig.isDebug();
    }

    /** A toast for the developer, in debug builds. */
    protected void debugToast(String message) {
        if (isDebugMode()) {
            Toast.makeText(context, sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- chain and cache

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
        if (nativeAdData != null) {
            nativeAdData.setListener(adListener);
        }
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
    }

    void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group, int index) {
        this.parentGroup = group;
        this.sourceIndex = index;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    /** Marks the loaded ad as kept in the cache (AdCacheManager) and gives it back. */
    public AdLoader toCache() {
        cached = true;
        return this;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        isTimeOut = true;
        unwatchLifecycle();
        adListener = null;
        if (nativeAdData != null) {
            nativeAdData.setListener(null);
        }
        nativeAdData = null;
    }
}
