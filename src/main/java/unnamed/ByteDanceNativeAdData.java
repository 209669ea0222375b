/*
 * Adapts an SDK native ad to the core's AdPresenter. Text, icon, images and the video flag are
 * read straight from the ad. The host's views are registered with the SDK, and its click and show
 * callbacks become the presenter's async notifications. The ad's app-download events are tracked
 * through an AppDownloadTracker built from the loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A CSJ (Pangle) native ad (native, feed or draw feed) as the ad core renders it: its material, and its views bound
 * to the SDK, which reports the show and the clicks.
 */
public class ByteDanceNativeAdData extends AdPresenter<TTNativeAd> {
    /** The SDK's image modes of video ads (landscape, portrait). */
    private static final int IMAGE_MODE_VIDEO = 5;
    private static final int IMAGE_MODE_VIDEO_VERTICAL = 15;

    public ByteDanceNativeAdData(TTNativeAd data, IAdListener listener, AdLoader adLoader) {
        super(data, listener);
        // The listener is set once, at construction, so downloads started by any later click are
        // tracked for this loader.
        data.setDownloadListener(new AppDownloadTracker(adLoader));
    }

    @Override
    protected void onViewListAttached(ViewGroup container, List<View> clickViews) {
        // The same view list is passed as both the click views and the creative views, so either
        // kind of click reports a click through notifyClickedAsync.
        data.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyClickedAsync();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyClickedAsync();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyShowedAsync();
            }
        });
    }

    /** Nothing to draw here: the views are bound to the SDK in onViewListAttached. */
    @Override
    public void render() {
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because this presenter supplies no layout resource of its own.
        return 0;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage icon = data.getIcon();
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrls() {
        // The URL list is built on the first call and kept in extras, so later calls return that
        // same list. An ad without images yields an empty list, not null.
        if (extras == null) {
            extras = new ArrayList<>();
            List<TTImage> images = data.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    extras.add(image.getImageUrl());
                }
            }
        }
        return extras;
    }

    @Override
    public String getButtonText() {
        return data.getButtonText();
    }

    @Override
    public boolean isVideo() {
        // Either of the two SDK video modes counts as video, and every other mode counts as
        // non-video material.
        int mode = data.getImageMode();
        return mode == IMAGE_MODE_VIDEO || mode == IMAGE_MODE_VIDEO_VERTICAL;
    }

    @Override
    public String getAdSource() {
        return data.getSource();
    }

    @Override
    public String getPackageName() {
        // Always null for this ad type.
        return null;
    }

    @Override
    public View getAdView() {
        return data.getAdView();
    }
}
