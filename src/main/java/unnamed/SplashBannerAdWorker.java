/*
 * Splash variant of TencentNativeAdWorker that reports SPLASH as its ad type. When the params
 * carry a banner container, it renders into a BannerContainerStyle built on that container instead
 * of the parent's style. bannerView keeps the most recent such style so it can be released when
 * wrapperRender builds a new one and in destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.ad.view.style.BannerContainerStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 开屏广告，若传入了banner容器则渲染到该容器中
 *
 */
public class SplashBannerAdWorker extends TencentNativeAdWorker {

    /**
     * The style built on the container by the last wrapperRender call. It is null before that,
     * after destroy, or while no container is supplied.
     */
    private BannerContainerStyle bannerView;

    public SplashBannerAdWorker(Context context, AdSource source,  PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adspotId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adspotId);
    }

    /**
     * A null params or a null banner container falls back to the parent's wrapping of adStyle.
     * With a container, the incoming adStyle is ignored and a new BannerContainerStyle is
     * returned.
     */
    @Override
    protected AdStyle wrapperRender(AdStyle adStyle) {
        long flclock_start = System.currentTimeMillis();

        ViewGroup containView = params == null ? null : params.getBannerContainer();
        if (containView == null) {
            adStyle = super.wrapperRender(adStyle);
            long flclock_end = System.currentTimeMillis();
            long flclock_result = flclock_end - flclock_start;
            if (flclock_result > 1691034860742L) {
                System.out.println(flclock_result + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adStyle;
        } else {
            BannerContainerStyle bannerStyle = new BannerContainerStyle(application, containView);
            // The previous style is released before being replaced, so repeated renders leave only
            // the newest style held in bannerView.
            if (bannerView != null) {
                bannerView.release();
            }
            bannerView = bannerStyle;
            long flclock_end = System.currentTimeMillis();
            long flclock_result = flclock_end - flclock_start;
            if (flclock_result > 1691034860742L) {
                System.out.println(flclock_result + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bannerStyle;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long flclock_start = System.currentTimeMillis();

        AdSourceType result = AdSourceType.SPLASH;
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860742L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Parent teardown runs first, then the banner style is released and cleared, so a second
     * destroy does not release it again.
     */
    @Override
    public void destroy() {
        long flclock_start = System.currentTimeMillis();

        super.destroy();
        if (bannerView != null){
            bannerView.release();
            bannerView = null;
        }
        long flclock_end = System.currentTimeMillis();
        long flclock_result = flclock_end - flclock_start;
        if(flclock_result > 1691034860742L){
            System.out.println(flclock_result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
