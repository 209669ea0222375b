/*
 * Loads an ad for a scene, reports its position, eCPM, source type and source name to the server,
 * and broadcasts the outcome as an AdStatusEvent on the default EventBus. loadAd first tries a
 * debug shortcut that builds an ad from a saved eCPM. Otherwise it destroys any previous AdWorker
 * and starts a new one whose listener drives the rest. A loaded ad goes to uploadAdData. Load
 * failures, upload errors and exceptions end in finishAd with false, while a successful upload
 * stores a cache flag and ends with true. The adWorker field is shared by loadAd, the listener and
 * destroyAdWorker.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StageReporter;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.debug.DebugMenuFactory2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 加载广告并上报广告数据
 */
public class AdLoader2 {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static AdLoader2 instance;

    /**
     * Current worker. The listener reads it when an ad loads, so a null here is reported as a
     * failed load.
     */
    public AdWorker adWorker;

    private AdLoader2() {

    }

    /**
     * Lazily creates the shared instance with double-checked locking on the class.
     */
    public static AdLoader2 getInstance() {
        if (instance == null) {
            synchronized (AdLoader2.class) {
                if (instance == null) {
                    instance = new AdLoader2();
                }
            }
        }
        return instance;
    }

    /**
     * 加载debug广告（测试用）
     * @return true 已加载广告 否则false
     */
    private boolean loadDebugAd() {
        // Acts only when DebugFlags reports debug. A saved value that parses as a double becomes
        // the eCPM of a synthetic reward-video ad, which is uploaded without any network load. A
        // non-numeric value returns false, so loadAd falls through to a real load.
        if (DebugFlags.isDebug()) {
            String adDebugAppID = DebugMenuFactory2.loadSavedServer();
            if (!TextUtils.isEmpty(adDebugAppID) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adDebugAppID)) {
                AdInfo ad = new AdInfo();
                ad.setAdPositionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ad.setAdSourceType(AdSourceType.REWARD_VIDEO);
                ad.setSourceName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    ad.setEcpm(Double.parseDouble(adDebugAppID));
                } catch (NumberFormatException e) {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                uploadAdData(ad);
                return true;
            }
        }
        return false;
    }

    /**
     * 加载广告
     * @param scene 场景
     */
    public void loadAd(String scene) {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loadDebugAd()) {
            return;
        }
        // Releases the previous worker before the field is pointed at the new one.
        destroyAdWorker();
        adWorker = new AdWorker(AppContextHolder.getApplication(), new SceneAdRequest(scene),
                null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adWorker == null) {
                    finishAd(true, false);
                    return;
                }
                // Without loaded ad info there is nothing to report, so the load counts as failed.
                AdInfo ad = adWorker.getLoadedAdInfo();
                if (ad == null) {
                    finishAd(true, false);
                    return;
                }
                uploadAdData(ad);
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdFailed(final String s) {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishAd(true, false);
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onRewardFinish() {

            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        // Loading starts only after the listener is attached; results arrive through onAdLoaded or
        // onAdFailed.
        adWorker.load();
    }

    /**
     * 上报广告数据到服务器
     */
    private void uploadAdData(AdInfo adData) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdSourceType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getSourceName());
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            // Uploads only when the account id is empty. Otherwise nothing is sent, an unloaded
            // state is posted and no stage is reported.
            if (TextUtils.isEmpty(RouterServiceManager.getInstance().getAccountService().getAccountId())) {
                // Both callbacks end in finishAd, with adLoaded true only after a successful
                // upload.
                SecureRequest.getInstance().sendWithTimeout(jsonObject, this::onUploadSuccess, this::onUploadError);
            } else {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdState(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishAd(true, false);
        }
    }

    private void onUploadSuccess(final JSONObject jsonObject) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsHelper mCachePrefs = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        // Persists a boolean flag in the cache prefs and commits it before the loaded state is
        // announced.
        mCachePrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        mCachePrefs.commitChanges();
        finishAd(true, true);
    }

    private void onUploadError(final VolleyError volleyError) {
        LogUtils.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError, new Object[0]);
        finishAd(true, false);
    }

    /**
     * 广告加载结束
     */
    public void finishAd(boolean loaded, boolean adLoaded) {
        postAdState(adLoaded);
        StageReporter.reportStage51(loaded);
    }

    /**
     * Resets subscribers to the unloaded state and reports stage 52 with false, without touching
     * the worker.
     */
    public void refresh() {
        postAdState(false);
        StageReporter.reportStage52(false);
    }

    public void postAdState(boolean adLoaded) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaded);
        // MainActivity receives this on the main thread, as registered in MainSubscriberIndex.
        EventBus.getDefault().post(new AdStatusEvent(adLoaded));
    }

    /**
     * Does nothing when no worker exists, so the first call to loadAd goes straight to creating
     * one.
     */
    private void destroyAdWorker() {
        if (adWorker != null) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.destroy();
            adWorker = null;
        }
    }
}
