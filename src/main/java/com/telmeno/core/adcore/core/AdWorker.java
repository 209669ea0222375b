/*
 * Ties one request's ad position to a set of SDK loaders and relays their callbacks to one app
 * listener. load either rebinds a cached loader or asks AdConfigManager for the position config,
 * turns each config item into a loader through its AdSource, and hands the list to an
 * AdLoaderStratifyGroup. The first loader that group reports becomes succeedLoader, which show,
 * the tracking calls and getAdInfo use. The destroyed flag and the listener are shared by the
 * worker and every LoaderListener: destroy cuts all callbacks off, and load clears the flag so the
 * worker can load again.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCacheManager;
import unnamed.AdStatisticsReporter;
import unnamed.AdStatsDispatcher;
import unnamed.LogUtils2;
import unnamed.PositionConfigListener;
import unnamed.TrackerHub;

/**
 * Loads and shows the ad of one ad position and reports to its listener.
 * <p>
 * {@link #load()}: a loader of the position kept in the cache (AdCacheManager, until it expires) is reused;
 * otherwise the position's config comes from the app server (AdConfigManager), each config item's SDK
 * ({@link AdSourceManager}, by the item's source name) makes its loader for the item's ad type, and the loaders are
 * tried in order ({@link AdLoaderStratifyGroup}) until one loads. A source whose frequency cap is reached
 * (TrackerHub) is skipped; when every one is, the position is refused. The listener hears onAdLoaded or onAdFailed,
 * then, after {@link #show(Activity)}, onAdShowed, onAdClicked, onAdClosed and the rewards, in the SDK's order.
 * Each shown ad's eCPM goes to the eCPM and revenue counters (AdStatsDispatcher).
 */
public class AdWorker {

    private static final String TAG = "AdWorker";

    private final Context context;
    private final SceneAdRequest request;
    /**
     * Never null: the constructors put in a fresh AdWorkerParams when none is given.
     */
    private final AdWorkerParams params;
    /**
     * Read by each LoaderListener on every callback, so setAdListener redirects callbacks of a
     * loader already in flight; destroy sets it to null.
     */
    private IAdListener listener;
    /**
     * The group of the latest loadFromConfig; LoaderListener.onAdLoaded forwards only loads of
     * loaders in this group.
     */
    private AdLoaderStratifyGroup group;
    /**
     * Set by onLoaded even after destroy; show reports onAdShowFailed and the tracking methods do
     * nothing while it is null.
     */
    private AdLoader succeedLoader;
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public String getPositionId() {
        return request.getAdPositionId();
    }

    /** Loads the ad of the request's position. */
    public void load() {
        // Clears the state of a previous load so a second load, or a reload after destroy, starts
        // fresh.
        destroyed = false;
        succeedLoader = null;
        String positionId = request.getAdPositionId();
        // The cache is looked up only when isUseCache returns false; a loader found there is bound
        // and reported as loaded at once, with no config request.
        if (!params.isUseCache()) {
            AdLoader cached = AdCacheManager.getInstance().takeLoader(positionId);
            if (cached != null) {
                LogUtils2.debug(TAG, positionId + " uses the cached ad");
                // bind runs before onLoaded so that the cached loader's callbacks already reach
                // this worker when the listener hears onAdLoaded.
                bind(cached);
                onLoaded(cached);
                return;
            }
        }
        // The answer can arrive after destroy; loadFromConfig checks the flag before building
        // anything.
        AdConfigManager.getInstance().loadPositionConfig(positionId, new PositionConfigListener() {
            @Override
            public void onConfigLoaded(PositionConfigBean result) {
                loadFromConfig(result);
            }

            @Override
            public void onLoadFailed(int errorCode, String error) {
                onFailed("no config for position " + positionId + ": " + error);
            }
        });
    }

    private void loadFromConfig(PositionConfigBean config) {
        if (destroyed) {
            return;
        }
        List<AdLoader> loaders = new ArrayList<>();
        boolean capped = false;
        // A null config or item list leaves loaders empty, so the method fails below before
        // config.getTimeout is read.
        if (config != null && config.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
                AdSource source = AdSourceManager.getInstance().getSource(item.getAdPlatform());
                if (source == null) {
                    LogUtils2.warn(TAG, getPositionId() + ": no ad source " + item.getAdPlatform());
                    continue;
                }
                // A positive result refuses the source, and the number is only logged. Example:
                // items for sources A (not registered), B (refusal 2) and C (loader made) give one
                // loader; if C were refused too, loaders stays empty, capped is true and the
                // failure says the position was refused.
                int refusal = TrackerHub.getInstance().tryAcquire(getPositionId(), source.getSourceType(),
                        source.getSourceType(), false, false);
                if (refusal > 0) {
                    LogUtils2.info(TAG, getPositionId() + ": " + source.getSourceType() + " capped (" + refusal + ")");
                    capped = true;
                    continue;
                }
                // An item of type 0 takes the position's type before its loader is made, e.g. 0
                // becomes the config's 3; the item object itself is changed.
                if (item.getAdPositionType() == 0) {
                    item.setAdPositionType(config.getAdPositionType());
                }
                // The listener is made first and given to createLoader; its loader field is filled
                // afterwards, once the loader exists.
                LoaderListener loaderListener = new LoaderListener();
                AdLoader loader = source.createLoader(context, item, loaderListener, params, getPositionId());
                // A null loader means the source makes none for this ad type; the item is skipped,
                // the load goes on.
                if (loader == null) {
                    LogUtils2.warn(TAG, getPositionId() + ": " + item.getAdPlatform() + " has no ad type "
                            + item.getAdType());
                    continue;
                }
                loaderListener.loader = loader;
                loader.setSceneAdRequest(request);
                loaders.add(loader);
            }
        }
        if (loaders.isEmpty()) {
            // The message tells the two empty cases apart: at least one source capped versus no
            // usable source at all.
            onFailed(capped ? "position " + getPositionId() + " refused: its ads reached their cap"
                    : "no ad source for position " + getPositionId());
            return;
        }
        group = new AdLoaderStratifyGroup(loaders, config.getTimeout(), new AdLoaderStratifyGroup.Callback() {
            @Override
            public void onLoaded(AdLoader loader) {
                // The winning loader is recorded in BidRecordManager before the app listener hears
                // onAdLoaded.
                BidRecordManager.getInstance().record(loader);
                AdWorker.this.onLoaded(loader);
            }

            @Override
            public void onFailed(String message) {
                AdWorker.this.onFailed(message);
            }
        });
        group.start();
    }

    /**
     * A cached loader may have served another worker, so its listener, params and request are
     * replaced with this worker's; the new LoaderListener makes isCurrent false for the old one.
     */
    private void bind(AdLoader loader) {
        LoaderListener loaderListener = new LoaderListener();
        loaderListener.loader = loader;
        loader.setAdListener(loaderListener);
        loader.setParams(params);
        loader.setSceneAdRequest(request);
    }

    private void onLoaded(AdLoader loader) {
        succeedLoader = loader;
        // The loader is kept even when destroyed or with no listener; only the callback is
        // skipped.
        if (!destroyed && listener != null) {
            listener.onAdLoaded();
        }
    }

    private void onFailed(String message) {
        LogUtils2.warn(TAG, message);
        if (!destroyed && listener != null) {
            listener.onAdFailed(message);
        }
    }

    /** Shows the loaded ad; without one the listener hears onAdShowFailed. */
    public void show(Activity activity) {
        // A loader destroyed since it loaded counts as missing, so show reports onAdShowFailed
        // instead of calling it.
        if (succeedLoader == null || succeedLoader.isDestroyed()) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        // Params are set again so the loader shows with this worker's current params, which can
        // have changed since load.
        succeedLoader.setParams(params);
        succeedLoader.show(activity);
    }

    /** The loader whose ad loaded, or null. */
    public AdLoader getSucceedLoader() {
        return succeedLoader;
    }

    /** The loaded ad, or null before a load succeeds. */
    public AdInfo getLoadedAdInfo() {
        return succeedLoader != null ? succeedLoader.getAdInfo() : null;
    }

    /** The loaded ad as text (position, source, kind, eCPM) for the debug menu; "" before a load succeeds. */
    public String getAdInfo() {
        AdInfo info = getLoadedAdInfo();
        return info == null ? "" : info.getAdPositionId() + " " + info.getSourceName() + " "
                + info.getAdSourceType() + " " + info.getEcpm();
    }

    /** The page got the loaded ad's material. */
    public void trackMGet() {
        if (succeedLoader != null) {
            AdStatisticsReporter.reportAdReady(succeedLoader.getStatisticsAdBean());
        }
    }

    /** The page prepares to show the loaded ad. */
    public void trackMPrepare() {
        if (succeedLoader != null) {
            AdStatisticsReporter.reportAdPrepare(succeedLoader.getStatisticsAdBean());
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        // The loader is destroyed only when isUseCache returns false; otherwise the worker only
        // lets go of it.
        if (succeedLoader != null && !params.isUseCache()) {
            succeedLoader.destroy();
        }
        succeedLoader = null;
    }

    /** What one loader tells: passed on to the worker's listener while the loader is this worker's. */
    private class LoaderListener implements IAdListener2 {
        AdLoader loader;

        private boolean isCurrent() {
            // True only while this object is still the loader's listener: after bind gives the
            // loader a new listener the old one stops relaying, as every listener does after
            // destroy or while no app listener is set.
            return !destroyed && listener != null && loader != null && loader.getAdListener() == this;
        }

        @Override
        public void onAdLoaded() {
            // Not gated by isCurrent: a load goes to the group only when its loader belongs to the
            // group, so a cached loader's own onAdLoaded is dropped, load having already reported
            // it.
            if (group != null && group.getLoaders().contains(loader)) {
                group.onLoaderLoaded(loader);
            }
        }

        @Override
        public void onAdFailed(String message) {
            if (isCurrent()) {
                listener.onAdFailed(message);
            }
        }

        @Override
        public void onAdShowed() {
            // Counting runs before the isCurrent check, so an impression counts toward
            // TrackerHub's cap and the eCPM counters even after destroy.
            String sourceType = loader.getSource().getSourceType();
            TrackerHub.getInstance().onImpression(getPositionId(), sourceType, sourceType);
            AdStatsDispatcher.getInstance().dispatch(loader);
            AdStatsDispatcher.getInstance().dispatchAll();
            if (isCurrent()) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (isCurrent()) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            String sourceType = loader.getSource().getSourceType();
            // A show failure with an error is recorded with its code and message; the plain
            // onAdShowFailed records nothing.
            TrackerHub.getInstance().onEvent(getPositionId(), sourceType, sourceType, errorInfo.getCode(),
                    errorInfo.getMessage());
            if (isCurrent()) {
                // A listener that only implements IAdListener gets the plain onAdShowFailed,
                // without the error.
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdShowFailed(errorInfo);
                } else {
                    listener.onAdShowFailed();
                }
            }
        }

        @Override
        public void onAdClicked() {
            if (isCurrent()) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            String sourceType = loader.getSource().getSourceType();
            // A close is recorded as an event with code 0 and an empty message, whether or not the
            // worker is still current.
            TrackerHub.getInstance().onEvent(getPositionId(), sourceType, sourceType, 0, "");
            if (isCurrent()) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (isCurrent()) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (isCurrent()) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onRewardFinish() {
            if (isCurrent()) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (isCurrent()) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            // Reward failures and extra rewards reach only IAdListener2 listeners; a plain
            // IAdListener hears neither.
            if (isCurrent() && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (isCurrent() && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
