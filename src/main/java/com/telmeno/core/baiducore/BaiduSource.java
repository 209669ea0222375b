package com.telmeno.core.baiducore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory2;

/**
 * The Baidu SDK as an ad source; {@link AdLoaderFactory2} makes its loaders by the config item's ad type.
 */
public class BaiduSource extends AdSource {

    /** The source's name, as AdLoaderFactory2 and a position's config name it. */
    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** Baidu's ads carry the app's sid with each load (AdCoreConfig's Baidu app sid): there is nothing to start. */
    @Override
    protected void init(Context context, AdCoreParams params) {
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return AdLoaderFactory2.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
