package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * One ad SDK as the ad core sees it: its name (the source type a position's config names), its start with the
 * app's settings, and the loaders it makes for a position's config items. Each SDK's source is registered with
 * {@link com.telmeno.core.adcore.core.AdSourceManager}.
 */
public abstract class AdSource {

    private boolean initialized;

    /** The SDK's name, as a position's config item names it (PositionConfigItem.getAdPlatform()). */
    public abstract String getSourceType();

    /** Starts the SDK with the app's settings; called once, from AdSourceManager.init. */
    protected abstract void init(Context context, AdCoreParams params);

    /**
     * The SDK's loader for the item's ad type (its factory: AdWorkerFactory, AdLoaderFactory2, ...), or null
     * when the SDK has none for that type.
     */
    public abstract AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                          IAdListener listener, AdWorkerParams params, String sceneAdId);

    public final void initOnce(Context context, AdCoreParams params) {
        if (!initialized) {
            initialized = true;
            init(context, params);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
