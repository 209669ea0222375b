/*
 * Adapts a KsNativeAd to AdPresenter so the ad's fields and events can feed the shared ad views.
 * The getters read the inherited data object, and getImageUrls builds its URL list once and caches
 * it in the inherited extras field. onViewsAttached either leaves registration alone or falls back
 * to onViewListAttached. That method registers the clickable views with the ad and turns its click
 * and show callbacks into notifyClickedAsync and notifyShowedAsync. Every method times itself and
 * prints the elapsed milliseconds only above a fixed limit.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdAdapter extends AdPresenter<KsNativeAd> {

    /**
     * The getters below read the ad through the inherited data field, so the ad passed here is
     * what all of them use.
     */
    public KsNativeAdAdapter(KsNativeAd data, IAdListener listener) {
        super(data, listener);
    }


    @Override
    protected void onViewsAttached(final ViewGroup container, final View view) {

        long currentTimeMillis = System.currentTimeMillis();
        boolean handleDeclare = false;
        try {
            // getDeclaredMethod only sees methods declared on AdPresenter itself, not inherited
            // ones. When the lookup succeeds, this method does nothing more and registration is
            // left to other code.
            AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            handleDeclare = true;
        } catch (NoSuchMethodException e) {
            // A failed lookup is only printed, not rethrown, so control goes on to the fallback
            // below.
            e.printStackTrace();
        }
        // Fall back to the list-based registration when the base class lacks the looked-up method
        if (!handleDeclare) {
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The single view becomes a one-element list. The container is passed through
            // unchanged, possibly null, and onViewListAttached then resolves it.
            List<View> views = new ArrayList<>();
            views.add(view);
            onViewListAttached(container, views);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewListAttached(ViewGroup container, List<View> clickableViews) {

        long currentTimeMillis = System.currentTimeMillis();
        // With no ad, a null list or an empty list, nothing is registered, so no click or show
        // callbacks ever arrive for these views.
        if (data != null && clickableViews != null && clickableViews.size() > 0) {
            // A null container is derived from the first clickable view. Example: for [button
            // whose parent is a FrameLayout], the FrameLayout becomes the container; a ViewGroup
            // first element is used itself; a detached non-group view leaves the container null.
            if (container == null) {
                View view = clickableViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else {
                    if (view.getParent() != null) {
                        container = (ViewGroup) view.getParent();
                    } else {
                        container = null;
                    }
                }
            }
            // All listed views share one listener, so a click on any of them ends up in the same
            // onAdClicked.
            data.registerViewForInteraction(container, clickableViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {

                    long currentTimeMillis = System.currentTimeMillis();
                    // The clicked view and the ad argument are ignored; only the presenter's async
                    // click notification is fired.
                    notifyClickedAsync();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1691034859134L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {

                    long currentTimeMillis = System.currentTimeMillis();
                    // Each show callback from the ad maps directly to one async show notification.
                    notifyShowedAsync();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1691034859134L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {

                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1691034859134L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns false without using the given click listener, so this adapter never
                    // reports the download dialog as handled.
                    return false;
                }

                // Apart from timing, neither download-tips callback does any work.
                @Override
                public void onDownloadTipsDialogShow() {

                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1691034859134L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1691034859134L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Apart from timing, render does nothing; the ad's content is exposed only through the
     * getters.
     */
    @Override
    public void render() {

        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {

        long currentTimeMillis = System.currentTimeMillis();
        // The id returned comes from R.drawable in this module, not from R.layout.
        int i = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public String getTitle() {

        long currentTimeMillis = System.currentTimeMillis();
        String appName = data.getAppName();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public String getDescription() {

        long currentTimeMillis = System.currentTimeMillis();
        String adDescription = data.getAdDescription();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    @Override
    public String getIconUrl() {

        long currentTimeMillis = System.currentTimeMillis();
        String appIconUrl = data.getAppIconUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public List<String> getImageUrls() {

        long currentTimeMillis = System.currentTimeMillis();
        // Built only on the first call, and later calls return the same list without querying the
        // ad again. Example: three images give three URLs once; a null image list caches an empty
        // list, so it is never re-read.
        if (extras == null) {
            extras = new ArrayList<>();
            List<KsImage> imageList = data.getImageList();
            if (imageList != null) {
                for (KsImage image : imageList) {
                    extras.add(image.getImageUrl());
                }
            }
        }
        List<String> list = extras;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getButtonText() {

        long currentTimeMillis = System.currentTimeMillis();
        String buttonStr = data.getActionDescription();
        // Both null and empty action text are replaced by a fixed default string.
        if (TextUtils.isEmpty(buttonStr)) {
            buttonStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonStr;
    }

    @Override
    public boolean isVideo() {

        long currentTimeMillis = System.currentTimeMillis();
        // Only a material type equal to 1 counts as video; every other value returns false.
        boolean z = data.getMaterialType() == 1;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String getAdSource() {

        long currentTimeMillis = System.currentTimeMillis();
        String adSource = data.getAdSource();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getPackageName() {

        long currentTimeMillis = System.currentTimeMillis();
        // The package name is a fixed string and is never read from the ad.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public View getAdView() {

        long currentTimeMillis = System.currentTimeMillis();
        // Each call builds a fresh config with sound off, so every video view returned starts
        // muted.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        // The context comes from AdCoreConfig rather than from any attached container, and each
        // call asks the ad for a new video view.
        View videoView = data.getVideoView(AdCoreConfig.getContext(), config);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Only returns the wrapped ad; no close notification is sent and no state changes.
     */
    public KsNativeAd dispatchClosed() {

        long currentTimeMillis = System.currentTimeMillis();
        KsNativeAd ksNativeAd = data;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859134L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }
}
