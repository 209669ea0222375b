package com.telmeno.core.adcore.core;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

/**
 * Loads and shows the ad of one ad position and reports to its listener.
 */
public class AdWorker {
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    private AdInfo loadedAdInfo;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Loads the ad of the request's position.
     * The position's ad sources (the SDK loaders) are not wired to the worker yet, so the
     * load ends as failed.
     */
    public void load() {
        if (listener != null) {
            listener.onAdFailed("no ad source for position " + request.getAdPositionId());
        }
    }

    /** The loaded ad, or null before a load succeeds. */
    public AdInfo getLoadedAdInfo() {
        return loadedAdInfo;
    }

    public void destroy() {
        listener = null;
        loadedAdInfo = null;
    }
}
