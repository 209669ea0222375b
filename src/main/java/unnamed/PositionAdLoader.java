/*
 * Turns the result of a position configuration lookup into a single instruction for a
 * PositionCallback: either load a given ad id or report a failure. A usable result yields the ad
 * id of the first entry in its ad config list. A missing or empty result and an explicit load
 * failure both go through notifyFailure, which calls loadAd with the override id instead when one
 * is set. Callback calls are wrapped in Runnables handed to MainThreadPoster.postToMainThread.
 * setOverrideAdId must be called before that Runnable runs for the override to apply.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 加载广告位配置，成功时把广告ID回调给调用方
 */

public final class PositionAdLoader implements PositionConfigListener {

    private final String positionId;
    private final PositionCallback callback;
    /**
     * Log tag passed to the LogUtils2 calls. It stays null unless setTag is called.
     */
    private String tag;
    /**
     * Fallback ad id used on every failure path. Null or empty means failures go to the callback's
     * onLoadFailed instead.
     */
    private String overrideAdId;

    public PositionAdLoader(String positionId, PositionCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    /**
     * A null result, a null ad config list and an empty one are all treated as failure with code
     * -1. Otherwise only index 0 is used: for a list of configs A and B, the callback is told to
     * load A's id and B is ignored. A null id in that entry is passed on unchanged.
     */
    @Override
    public void onConfigLoaded(PositionConfigBean result) {
        long startTimestamp = System.currentTimeMillis();
        if (result == null || result.getAdConfig() == null || result.getAdConfig().isEmpty()) {
            LogUtils2.error(tag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff2 = System.currentTimeMillis() - startTimestamp;
            if (diff2 > 1691034858542L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        LogUtils2.debug(tag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String adId = result.getAdConfig().get(0).getAdId();
        // With no callback, a success is logged and then dropped.
        if (callback != null) {
            MainThreadPoster.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long startTimestamp = System.currentTimeMillis();
                    callback.loadAd(adId);
                    long diff2 = System.currentTimeMillis() - startTimestamp;
                    if (diff2 > 1691034858542L) {
                        System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Unlike the empty-config path, this path also reports to StatisticsReporter, with the
     * position id and error text, before notifying the callback.
     */
    @Override
    public void onLoadFailed(int errorCode, String error) {
        long startTimestamp = System.currentTimeMillis();
        LogUtils2.error(tag, positionId + error);
        com.telmeno.core.statistics.StatisticsReporter.getInstance(com.telmeno.core.adcore.core.AdCoreConfig.getContext()).report(3, positionId, "", "", error);
        notifyFailure(errorCode, error);
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * overrideAdId is read inside the Runnable, so its value when the Runnable runs decides the
     * outcome, not its value when the failure happened. If a non-empty override is set, the
     * failure becomes loadAd with that id and onLoadFailed is not called. If it is left null or
     * empty, onLoadFailed receives the original code and message.
     */
    private void notifyFailure(final int errorCode, final String error) {
        long startTimestamp = System.currentTimeMillis();
        if (callback == null) {
            long diff = System.currentTimeMillis() - startTimestamp;
            if (diff > 1691034858542L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        MainThreadPoster.postToMainThread(new Runnable() {
            @Override
            public void run() {
                long startTimestamp = System.currentTimeMillis();
                if (TextUtils.isEmpty(overrideAdId)) {
                    callback.onLoadFailed(errorCode, error);
                } else {
                    callback.loadAd(overrideAdId);
                }
                long diff2 = System.currentTimeMillis() - startTimestamp;
                if (diff2 > 1691034858542L) {
                    System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTag(String tag) {
        long startTimestamp = System.currentTimeMillis();
        this.tag = tag;
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOverrideAdId(String overrideAdId) {
        long startTimestamp = System.currentTimeMillis();
        this.overrideAdId = overrideAdId;
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses receive results only through loadAd and an optional onLoadFailed override.
     * onConfigLoaded is final and empty, so a config object delivered to the callback directly is
     * discarded.
     */
    public static abstract class PositionCallback implements PositionConfigListener {
        @Override
        @Deprecated
        public final void onConfigLoaded(PositionConfigBean result) {
            long startTimestamp = System.currentTimeMillis();
            long diff = System.currentTimeMillis() - startTimestamp;
            if (diff > 1691034858542L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The default does nothing, so failures go unnoticed unless a subclass overrides this
         * method.
         */
        @Override
        public void onLoadFailed(int errorCode, String error) {
            long startTimestamp = System.currentTimeMillis();
            long diff = System.currentTimeMillis() - startTimestamp;
            if (diff > 1691034858542L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public abstract void loadAd(String adId);
    }
}
