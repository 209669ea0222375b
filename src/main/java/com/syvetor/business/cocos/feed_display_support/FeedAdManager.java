/*
 * Connects ad requests arriving as JSON to AdWorker instances, keyed by an ad id read from that
 * JSON. requestAd builds one worker and listener per id on first use, reuses it on later calls,
 * marks the id as not loaded and starts a load. The listener reports each ad event by writing a
 * numeric status into a JSON object and passing its text to the callback most recently registered
 * for that id. showAd shows only an id whose load has been reported, defers the show, and drops it
 * once destroy() has run. The three maps share the ad id as key and are filled together by
 * requestAd.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.RewardVideoStatistics;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DelayedRunner;

public class FeedAdManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Activity activity;
    /**
     * One worker per ad id, created on the first requestAd for that id and never removed, so later
     * requests reload the same worker with its original listener.
     */
    HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Per-id flag that requestAd sets false before every load and onAdLoaded sets true. It is
     * written before any worker is stored, so every id in adWorkers also has an entry here.
     */
    HashMap<String, Boolean> adLoaded = new HashMap<>();
    HashMap<String, JsCallback> callbacks = new HashMap<>(); // the latest request's callback hears the ad's events
    /**
     * Set only by destroy() and read inside the deferred show task, so a show posted before
     * destroy() is dropped if it runs after.
     */
    private boolean destroyed; // Activity销毁之后，不能执行showAd()

    public FeedAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 初始化ad代码Id和已加载状态的映射
     */
    public AdWorker requestAd(JSONObject json, JsCallback callback) throws JSONException {
        // Returns null without loading when no JSON is given.
        if (json == null || adWorkers == null) return null;
        // optString gives an empty string when the key is absent, and that empty id is then used
        // as a map key like any other.
        final String adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The listener built below captures this object. For a reused worker, events keep writing
        // into the object from the first request for that id, and only the callback is taken fresh
        // from the map.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        AdWorker worker = adWorkers.get(adId);
        // Reset before loading so that showAd ignores the id until this load succeeds. For
        // example, a second requestAd after a completed load makes showAd do nothing until
        // onAdLoaded fires again.
        adLoaded.put(adId, false);
        callbacks.put(adId, callback);
        // Only the first request for an id builds a worker and listener.
        if (worker == null) {
            worker = new AdWorker(activity, new SceneAdRequest(adId), null,
                    new IAdListener() {
                        @Override
                        public void onAdLoaded() {
                            adLoaded.put(adId, true);
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // If put throws, the stack trace is printed and no callback is made
                            // for this event; every listener method follows this pattern.
                            try {
                                // Each listener method stores its own status number before calling
                                // back: 1 loaded, 2 load failed, 3 clicked, 4 shown, 5 show
                                // failed, 6 closed, 7 video finished, 8 onStimulateSuccess, 9
                                // reward finished, 10 skipped.
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                // The callback is looked up when the event fires, so it is the one
                                // from the latest requestAd for this id.
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Events only arrive after load(), by which time the map holds this
                            // same worker, so statistics get the worker registered for this id.
                            RewardVideoStatistics.Companion.getInstance().recordClick(adWorkers.get(adId));
                        }

                        @Override
                        public void onAdShowed() {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            //上报展示事件
                            RewardVideoStatistics.Companion.getInstance().recordShow(adWorkers.get(adId));
                            // A show records the show and schedules a delayed report. onAdClosed
                            // later sends reportNow for the same worker and id.
                            RewardVideoStatistics.Companion.getInstance().reportDelayed(adWorkers.get(adId), adId);
                        }

                        @Override
                        public void onAdShowFailed() {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //上报关闭事件
                            RewardVideoStatistics.Companion.getInstance().reportNow(adWorkers.get(adId), adId);
                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));

                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));

                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onStimulateSuccess() {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRewardFinish() {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                callbacks.get(adId).call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            // Stored before load() so that listener callbacks looking up adWorkers find this
            // worker.
            adWorkers.put(adId, worker);
        }
        // Runs for new and reused workers alike, so each requestAd starts a fresh load.
        worker.load();
        return worker;
    }

    public void showAd(JSONObject json) throws JSONException {
        if (adWorkers == null) return;
        final String adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = adWorkers.get(adId);

        // Ids that were never requested are ignored without any callback.
        if (worker == null) return;

        // The flag entry is created with the worker, so the lookup is non-null here. False means a
        // load is pending or failed, and nothing is shown or reported back.
        if (adLoaded.get(adId)) {
            // The show is deferred through DelayedRunner. destroyed is checked when the task runs,
            // not when it is posted, so a destroy() in between cancels it.
            DelayedRunner.post(new Runnable() {
                @Override
                public void run() {
                    // Activity销毁之后，不能执行showAd()
                    if (destroyed) return;
                    worker.show(activity);
                }
            }, false);
        }
    }

    /**
     * Returns true only when a worker exists for a non-empty id, after calling trackMGet on it.
     * Null JSON, an empty id or an unrequested id return false.
     */
    public boolean trackGet(JSONObject json) {
        if (json == null) return false;
        String adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = adWorkers.get(adId);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup and return rules as trackGet, but calls trackMPrepare.
     */
    public boolean trackPrepare(JSONObject json) {
        if (json == null) return false;
        String adId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = adWorkers.get(adId);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Only sets the flag. Workers, maps and callbacks are kept, and requestAd and the track
     * methods still run afterwards.
     */
    public void destroy() {
        destroyed = true;
    }
}
