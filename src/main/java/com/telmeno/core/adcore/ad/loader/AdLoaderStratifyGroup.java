package com.telmeno.core.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils2;
import unnamed.MainThreadPoster;

/**
 * The loaders of one position's load, tried one after the other in the config's order: a failed loader
 * ({@link AdLoader#loadNext()}) hands over to the next; the first that loads wins. When the position's timeout
 * passes first, the group gives up and the loader still loading is marked timed out.
 */
public class AdLoaderStratifyGroup {

    /** The group's outcome. */
    public interface Callback {
        void onLoaded(AdLoader loader);

        void onFailed(String message);
    }

    private final List<AdLoader> loaders;
    private final long timeoutMillis;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = this::onTimeOut;
    private int current = -1;
    private boolean finished;
    private boolean groupTimeOut;
    private AdLoader winner;

    public AdLoaderStratifyGroup(List<AdLoader> loaders, long timeoutMillis, Callback callback) {
        this.loaders = new ArrayList<>(loaders);
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
        for (int i = 0; i < this.loaders.size(); i++) {
            this.loaders.get(i).setParentAdLoaderStratifyGroup(this, i + 1);
        }
    }

    public void start() {
        if (timeoutMillis > 0) {
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
        loadFrom(0, "no ad source");
    }

    private void loadFrom(int index, String lastMessage) {
        if (finished) {
            return;
        }
        if (index >= loaders.size()) {
            finish();
            callback.onFailed(lastMessage);
            return;
        }
        current = index;
        loaders.get(index).load();
    }

    /** The loader failed: the next one loads (on the main thread, after the failed loader has recorded why). */
    void onLoaderFailed(AdLoader loader) {
        int index = loaders.indexOf(loader);
        if (finished || index != current) {
            return;
        }
        MainThreadPoster.postToMainThread(() -> loadFrom(index + 1, loader.getFailMessage()));
    }

    /**
     * The loader loaded. The first to do so wins (true); one loading after the group ended loses to the winner
     * (false).
     */
    public boolean onLoaderLoaded(AdLoader loader) {
        if (finished) {
            if (winner != null && loader != winner) {
                loader.biddingECPMLoss(winner);
            }
            return false;
        }
        finish();
        winner = loader;
        loader.biddingECPMWin(null);
        callback.onLoaded(loader);
        return true;
    }

    private void onTimeOut() {
        if (finished) {
            return;
        }
        groupTimeOut = true;
        if (current >= 0) {
            loaders.get(current).isTimeOut = true;
        }
        LogUtils2.warn(AdLoader.AD_LOG_TAG, "position load timed out after " + timeoutMillis + " ms");
        finish();
        callback.onFailed("timeout");
    }

    private void finish() {
        finished = true;
        handler.removeCallbacks(timeoutTask);
    }

    public boolean isGroupTimeOut() {
        return groupTimeOut;
    }

    public List<AdLoader> getLoaders() {
        return loaders;
    }
}
