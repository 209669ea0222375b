package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory4;

/**
 * The Sigmob SDK as an ad source: started with the app's Sigmob app id and key (the key also encrypts the prices of
 * its bidding notices); {@link AdLoaderFactory4} makes its loaders by the config item's ad type.
 */
public class SigmobSource extends AdSource {
    private String appId;
    private String appKey;

    /** The source's name, as AdLoaderFactory4 and a position's config name it. */
    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected void init(Context context, AdCoreParams params) {
        appId = params.getAdProviderAppId();
        appKey = params.getAdProviderAppKey();
        WindAds.sharedAds().startWithOptions(context, new WindAdOptions(appId, appKey));
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return appKey;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return AdLoaderFactory4.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
