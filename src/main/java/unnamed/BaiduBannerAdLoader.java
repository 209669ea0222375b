/*
 * Banner loader for one ad source that never requests an ad: loading reports a failure with code
 * -100 and hands off to the next loader. attachBannerView and doShow form a two-step display path.
 * The banner container is hidden while bannerView is added and is made visible only when doShow
 * runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 百度联盟的横幅广告处理类，已废弃，加载时直接返回失败。
 */
@Deprecated
public class BaiduBannerAdLoader extends AdLoader{

    /**
     * View that attachBannerView adds to the banner container; it must be non-null by then,
     * because ViewGroup.addView rejects a null child.
     */
    private AdView bannerView;
    private final AtomicBoolean loadingState = new AtomicBoolean(false);


    public BaiduBannerAdLoader(Context ctx, AdSource adRequestManger, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(ctx, adRequestManger, positionConfigBean, adListener, params, adPositionId);
    }

    /**
     * Records the failure through loadFailStat before calling loadNext, so the -100 code is
     * reported for this loader before the chain moves on to the next one.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        loadFailStat(-100, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859598L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Hides the container first, so the banner added at MATCH_PARENT width and height stays
     * invisible until doShow; params.getBannerContainer() must return a non-null view for both
     * calls.
     */
    private void attachBannerView()
    {
        long startTime = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(bannerView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859598L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only flips the container to VISIBLE, so attachBannerView must already have run for anything
     * to appear.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859598L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859598L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void destroy(){
        long startTime = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859598L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
