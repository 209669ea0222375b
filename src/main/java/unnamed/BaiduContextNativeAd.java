/*
 * Adapts a native ad response from the Baidu mobile ads SDK to the AdPresenter contract, so
 * callers read title, description, icon, images, button text and an optional video view through
 * shared getters. onViewListAttached registers views with the response and turns SDK click and
 * exposure callbacks into notifyClickedAsync and notifyShowedAsync. onViewsAttached reaches that
 * same path, wrapping its single view in a list, only when its reflective lookup fails. The image
 * list is cached in the inherited extras field and the video player in videoView, so each is built
 * once per instance. Every method also measures its own elapsed time and prints it only above a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduContextNativeAd extends AdPresenter<NativeResponse> {

    /**
     * Built lazily by getAdView on the first call that finds playable video, then reused;
     * protected, so subclasses can reach it.
     */
    protected XNativeView videoView;
    /**
     * Used only to construct the XNativeView; getButtonText reads its strings through
     * AdCoreConfig's context instead.
     */
    private final Context context;

    public BaiduContextNativeAd(Context context, NativeResponse nativeResponse, IAdListener listener) {
        super(nativeResponse, listener);
        this.context = context;
    }

    @Override
    protected void onViewsAttached(ViewGroup rootView, View clickClick) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean success = false;
        try {
            // Looks up, by a decoded name, a method declared on AdPresenter itself with parameters
            // (ViewGroup, List); getDeclaredMethod ignores inherited methods and throws
            // NoSuchMethodException when nothing matches, leaving success false.
            AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            success = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Registers the single view through the list variant only when the lookup failed
        if(!success) {
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> view2s = new ArrayList<>();
            view2s.add(clickClick);
            // rootView is passed through unchanged, so when it is null onViewListAttached derives
            // a root from this one view.
            onViewListAttached(rootView, view2s);
        }
        // Elapsed time of this call; the message is printed only when it exceeds the fixed
        // threshold, the same pattern every method here repeats.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewListAttached(ViewGroup rootView, List<View> clickViews) {
        long currentTimeMillis = System.currentTimeMillis();
        // Registration is skipped when there is no response or the click list is null or empty,
        // leaving the ad with no click or impression callbacks.
        if(data != null && clickViews != null && clickViews.size() > 0) {
            // Without a root, the first click view serves as one if it is a ViewGroup, otherwise
            // its parent is used. Example: a Button inside a LinearLayout yields that
            // LinearLayout, while a detached Button leaves rootView null.
            if(rootView == null) {
                View child = clickViews.get(0);
                if (child instanceof ViewGroup) {
                    rootView = (ViewGroup)child;
                } else if(child.getParent() != null) {
                    // getParent returns a ViewParent, so this cast throws ClassCastException if
                    // the parent is not a ViewGroup.
                    rootView = (ViewGroup)child.getParent();
                }
            }
            // The anonymous listener needs an effectively final copy because rootView is
            // reassigned above; onADExposed passes this value to recordImpression.
            final View finalRootView = rootView;
            // The same list is handed over for both view-list arguments, so every view in it is
            // registered with the SDK under this one listener.
            data.registerViewForInteraction(rootView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A click is reported to the presenter's listener; none of the other callbacks
                    // notify a click.
                    notifyClickedAsync();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1691034859586L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1691034859586L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the root captured at registration, which is
                    // null if none could be derived, and only then is the listener told the ad was
                    // shown.
                    data.recordImpression(finalRootView);
                    notifyShowedAsync();
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1691034859586L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1691034859586L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1691034859586L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void render() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // An R.mipmap resource id is returned, not an R.layout id, so callers receive a drawable
        // resource.
        int sceneadsdk_module_baidu_ad_logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getExtraInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBaiduLogoUrl is called twice, once for this log line and once for the returned value.
        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getBaiduLogoUrl());
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = data.getTitle();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = data.getDesc();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // Built once and cached in extras: a non-empty main image URL is used alone, and only when
        // it is empty are all multi-picture URLs copied. Example: imageUrl "a.jpg" with pics [x,
        // y] gives ["a.jpg"]; empty imageUrl with [x, y] gives [x, y]; neither gives an empty
        // list. Later calls return that same list object.
        if(extras == null) {
            extras = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                extras.add(data.getImageUrl());
            } else {
                if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                    extras.addAll(data.getMultiPicUrls());
                }
            }
        }
        List<String> result = extras;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        // Ads that isVideo reports as video get the download label and all others the detail
        // label.
        int resId = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String text = AdCoreConfig.getContext().getResources().getString(resId);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only for action type 2; it does not look at the video URL or duration that
        // getAdView checks, so the two answers are independent.
        boolean result = data.getAdActionType() == 2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdSource() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = data.getBrandName();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fixed decoded string is returned; nothing is read from the response.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // A player is offered only when the response has a non-empty video URL and a positive
        // duration; otherwise null is returned and no view is built.
        if(TextUtils.isEmpty(data.getVideoUrl()) || data.getDuration() <= 0) {
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1691034859586L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The first qualifying call creates, configures, binds and renders the player; later calls
        // return the same instance without rebinding.
        if(videoView == null) {
            videoView = new XNativeView(context);
            videoView.setShowProgress(true);  //显示进度条
            videoView.setProgressBarColor(Color.GRAY);  // 进度条颜色
            videoView.setProgressBackgroundColor(Color.BLACK);  // 进度条背景色
            videoView.setProgressHeightInDp(1); // 进度条高度，单位dp
            videoView.setNativeItem(data);
            videoView.render();
        }
        XNativeView result = videoView;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034859586L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



}
