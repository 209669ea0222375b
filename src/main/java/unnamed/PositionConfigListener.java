package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * The answer to a position's config request (AdConfigManager.loadPositionConfig).
 */
public interface PositionConfigListener {
    void onConfigLoaded(PositionConfigBean result);

    void onLoadFailed(int errorCode, String error);
}
