package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdWorkerFactory2;

/**
 * The Kuaishou SDK as an ad source: started with the app's Kuaishou app id; {@link AdWorkerFactory2} makes its
 * loaders by the config item's ad type.
 */
public class KuaiShouSource extends AdSource {

    /** The source's name, as AdWorkerFactory2 and a position's config name it. */
    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected void init(Context context, AdCoreParams params) {
        KsAdSDK.init(context, new SdkConfig.Builder().appId(params.getAdSdkAppId()).build());
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return AdWorkerFactory2.createWorker(context, this, item, listener, params, sceneAdId);
    }
}
