/*
 * Reuses the feed worker for splash placements and reports its type as SPLASH. When the caller
 * passes a banner container in params, rendering goes into a BannerContainerStyle built on that
 * container instead of the parent's wrapper. Only the latest such style is kept. It is released
 * whenever a new one replaces it, and once more on destroy after the superclass cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

/**
 * 开屏广告加载器
 *
 */
public class SplashAdWorker3 extends FeedAdWorker {
    /**
     * The style from the latest render that used a container. It is null when no container was
     * given or after destroy.
     */
    private com.telmeno.core.adcore.ad.view.style.BannerContainerStyle bannerView;

    public SplashAdWorker3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String code) {
        super(ctx, adSource, position, listener, params, code);
    }
    @Override
    protected com.telmeno.core.adcore.ad.view.style.AdStyle wrapperRender(com.telmeno.core.adcore.ad.view.style.AdStyle mAdStyleBase) {
        long _stime = System.currentTimeMillis();
        // Missing params count the same as a missing container, and both fall back to the parent's
        // rendering.
        ViewGroup container = params==null? null : params.getBannerContainer();
        if (container == null) {
            com.telmeno.core.adcore.ad.view.style.AdStyle ret = super.wrapperRender(mAdStyleBase);
            long _etime = System.currentTimeMillis()-_stime;
            if (_etime>1691034860712L) {
                System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
            }
            return ret;
        }
        // The passed style is not used in this branch; the new style is built from the application
        // context and the caller's container.
        com.telmeno.core.adcore.ad.view.style.BannerContainerStyle splashView = new com.telmeno.core.adcore.ad.view.style.BannerContainerStyle(application, container);
        // Releases the earlier style before replacing it, so repeated renders keep at most one
        // container style alive.
        if (bannerView != null) {
            bannerView.release();
        }
        bannerView = splashView;
        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
        return splashView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long _stime = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.SPLASH;
        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
        return ret;
    }

	@Override
    public void destroy() {
        long _stime = System.currentTimeMillis();
        // The parent cleans up first, then the style is released and nulled, so a second destroy
        // call skips the release.
        super.destroy();
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
        long _etime = System.currentTimeMillis()-_stime;
        if (_etime>1691034860712L) {
            System.out.println(_etime+StringDecoder.decode(  new byte[] { }, new byte[] { }));
        }
    }
}
