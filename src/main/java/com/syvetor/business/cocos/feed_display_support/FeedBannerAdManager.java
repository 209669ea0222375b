/*
 * Manages banner-style feed ads for a caller that sends JSON commands and receives JSON status
 * strings through JsCallback. loadAd creates or reuses one AdWorker per ad id, each with its own
 * FrameLayout banner holder, and installs listener callbacks that write status codes into one
 * shared result object and send it back. Once an ad loads, its holder is handed to the
 * FeedAdContainerView, shown, and its measured size reported. updateLayout positions a loaded
 * holder relative to the container's window offset, while showAd and the close callback remove it
 * again. The three maps keyed by ad id carry state between these calls, and destroy sets a flag
 * that loads, layouts and shows check afterwards.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerAdapter;
import unnamed.DensityUtils;

public class FeedBannerAdManager {
    private static final String TAG = StringDecoder.decode(
        new byte[]{},
        new byte[]{});
    /**
     * Set to null by destroy; onAdLoaded returns early once it is null.
     */
    private FeedAdContainerView container;
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Holds false from the start of each loadAd call until onAdLoaded sets true; updateLayout
     * places a banner only while this is true.
     */
    private HashMap<String, Boolean> loadStates = new HashMap<>();
    /**
     * Written by updateLayout and read when a banner is removed; an id with no entry counts as
     * false.
     */
    private HashMap<String, Boolean> hideOnCloseFlags = new HashMap<>();
    private Activity activity;
    /**
     * Set only by destroy and never reset.
     */
    private boolean destroyed;
    private final int[] windowOffset;

    /**
     * The window offset is read once here, so later moves of the container are not reflected in
     * placements.
     */
    public FeedBannerAdManager(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        windowOffset = new int[]{0, 0};
        container.getLocationInWindow(windowOffset);
    }

    /**
     * Returns null without loading when json or activity is null; otherwise starts load() and
     * returns the worker, and results arrive later through the listener.
     */
    public AdWorker loadAd(JSONObject json, JsCallback callback) throws JSONException {
        if (json == null) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        final String adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A width of zero or less means no fixed width: the holder keeps its default bounds and is
        // later stretched with MATCH_PARENT.
        final int width = DensityUtils.dpToPx((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One object per call, shared by every callback below, so each message carries the ad id
        // plus any fields that earlier events added.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker worker = workers.get(adId);
        // Reset even for a reused worker, so updateLayout cannot place a stale banner until this
        // load succeeds.
        loadStates.put(adId, false);
        if (worker == null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            if (width > 0) {
                // Gives the holder the requested width before any layout pass has run.
                frameLayout.setLeft(0);
                frameLayout.setRight(width);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(frameLayout);
            worker = new AdWorker(activity, new SceneAdRequest(adId), adWorkerParams);
            workers.put(adId, worker);
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }
        // Replaced on every call, so for a reused worker only the most recent callback receives
        // events.
        worker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                if (destroyed) return;
                loadStates.put(adId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException ignored) {
                }
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Status 1 is sent before the banner is shown; the size follows in a second
                // message from reportSize.
                if (callback != null) callback.call(result.toString());
                final AdWorker worker = workers.get(adId);
                if (worker == null) return;
                AdWorkerParams adWorkerParams = worker.getAdWorkerParams();
                // the view is cleared once destroyed
                if (container == null) return;
                if (adWorkerParams == null) {
                    return;
                }
                // This local shadows the field: it is the banner holder, which is why the
                // manager's view is addressed explicitly on the next line.
                ViewGroup container = adWorkerParams.getBannerContainer();
                if (container == null) return;
                FeedBannerAdManager.this.container.prepareBanner(width, container);
                // Clears any previous ad content from the reused holder before show fills it
                // again.
                container.removeAllViews();
                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                container.setLayoutParams(params);
                worker.show(activity);
                // Posted rather than called directly so the holder gets a chance to lay out after
                // show before its height is read.
                container.post(() -> reportSize(result, width, container, adId, callback));
            }

            // Sends status 9 with the width and height converted to dp; when the holder has no
            // height yet, the report is deferred to the next global layout.
            private static void reportSize(JSONObject result, int widthPx, ViewGroup container, String adId, JsCallback callback) {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(widthPx));
                    int heightPx = container.getHeight();
                    // not laid out yet: report the height after the next layout pass
                    if (heightPx <= 0) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> reportFinalSize(container, result, adId, widthPx, callback);
                        // The view's tag holds the pending listener, so a second deferred report
                        // replaces the first instead of adding a second one that would also send a
                        // message.
                        Object existedListener = container.getTag();
                        if (existedListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) existedListener);
                        }
                        container.setTag(layoutListener);
                        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                        return;
                    }
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(heightPx));
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + widthPx + StringDecoder.decode(new byte[]{}, new byte[]{}) + heightPx);
                    if (callback != null)
                        callback.call(result.toString());
                } catch (JSONException ignored) {
                }
            }

            // Runs on a layout pass and sends whatever height the holder has by then, then removes
            // the listener stored in the tag so it fires only once.
            private static void reportFinalSize(ViewGroup container, JSONObject result, String adId, int widthPx, JsCallback callback) {
                int heightPx = container.getHeight();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(heightPx));
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + widthPx + StringDecoder.decode(new byte[]{}, new byte[]{}) + heightPx);
                    if (callback != null)
                        callback.call(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Object tag = container.getTag();
                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                    container.setTag(null);
                }
            }


            @Override
            public void onAdFailed(String message) {
                // After destroy a failure is dropped and the callback is not called.
                if (destroyed) return;
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.call(result.toString());

                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onAdClicked() {
                try {
                    // Unlike load and failure, click, show and close do not check the destroyed
                    // flag.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.call(result.toString());
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.call(result.toString());
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException ignored) {
                }
                if (callback != null) callback.call(result.toString());
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The holder is removed from the container view, but the worker stays in the map.
                AdWorker worker = workers.get(adId);
                if (worker != null) {
                    ViewGroup bannerContainer = worker.getAdWorkerParams().getBannerContainer();
                    Boolean hideOnClose = hideOnCloseFlags.get(adId);
                    // With no updateLayout call for this id, hide defaults to false.
                    boolean hide = hideOnClose != null ? hideOnClose : false;
                    container.removeBanner(bannerContainer, hide);
                }
            }
        });
        worker.load();
        return worker;
    }

    /**
     * Widths and heights are converted from dp to px, and the hide flag is stored before any
     * checks, so a later close or showAd uses it even when this call places nothing.
     */
    public void updateLayout(JSONObject json) {
        if (json == null) return;
        int width = ScreenUtils2.dpToPx((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int height = ScreenUtils2.dpToPx((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hideOnClose = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean outOfWindow = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        hideOnCloseFlags.put(adId, hideOnClose);
        AdWorker worker = workers.get(adId);
        if (worker == null) return;
        // Placement needs a load that has succeeded since the latest loadAd, plus a live manager.
        if (loadStates.get(adId) == true && !destroyed) {
            AdWorkerParams adWorkerParams = worker.getAdWorkerParams();
            if (adWorkerParams == null) {
                return;
            }
            ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
            if (bannerContainer == null) {
                return;
            }
            // The offsets shift the requested position into window coordinates: with the container
            // at window (0, 120) and converted values 40 and 300, placeBanner receives 40 and 420.
            container.placeBanner(bannerContainer, width + windowOffset[0], height + windowOffset[1], hideOnClose, outOfWindow);
        }
    }

    /**
     * Removes the holder from the container view, using the stored hide flag, and destroys the
     * worker; ids with no worker are ignored.
     */
    public void showAd(JSONObject json) {
        if (destroyed) return;
        if (workers == null) return;
        String adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(adId);
        if (worker != null) {
            ViewGroup bannerContainer = worker.getAdWorkerParams().getBannerContainer();
            Boolean hideOnClose = hideOnCloseFlags.get(adId);
            boolean b = hideOnClose != null ? hideOnClose : false;
            container.removeBanner(bannerContainer, b);
            worker.destroy();
        }
    }

    /**
     * Returns true only when the id is non-empty and a worker exists for it, after asking that
     * worker to track the event.
     */
    public boolean trackGet(JSONObject json) {
        if (json == null) return false;
        String id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(id)) {
            AdWorker worker = workers.get(id);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same checks as trackGet, but it calls trackMPrepare on the worker.
     */
    public boolean trackPrepare(JSONObject json) {
        if (json == null) return false;
        String id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(id)) {
            AdWorker worker = workers.get(id);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        // The flag is set first so load and failure callbacks arriving during teardown return
        // early.
        destroyed = true;
        if (container != null) container.removeAllViews();
        container = null;
        // After clearing, the track methods return false and a later loadAd builds a new worker.
        if (workers != null) workers.clear();
    }
}
