package com.telmeno.core.gdtcore;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdWorkerFactory;

/**
 * The GDT (Tencent ads) SDK as an ad source: started with the app's GDT media id (its app id);
 * {@link AdWorkerFactory} makes its loaders by the config item's ad type.
 */
public class GDTSource extends AdSource {
    private String appId;

    /** The source's name, as AdWorkerFactory and a position's config name it. */
    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected void init(Context context, AdCoreParams params) {
        appId = params.getAdMediaId();
        GDTAdSdk.init(context, appId);
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return AdWorkerFactory.createAdWorker(context, this, item, listener, params, sceneAdId);
    }
}
