/*
 * Adapts a Baidu SDK NativeResponse to the AdPresenter contract: the getters read title,
 * description, icon, images, brand and logo URL from the inherited data field, and getAdView
 * lazily builds and caches an XNativeView bound to that response. On attachment, onViewsAttached
 * looks up a method declared on AdPresenter that takes a ViewGroup and a List; if the lookup
 * fails, it wraps the single view in a list and hands off to onViewListAttached. That method picks
 * a container and registers the clickable views with the SDK, whose callbacks forward clicks and
 * exposures to notifyClickedAsync and notifyShowedAsync. Every method except the constructor also
 * times itself and prints the elapsed time past a fixed threshold.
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度联盟广告适配
 */
public class BaiduNativeAd2 extends AdPresenter<NativeResponse> {

    /**
     * Held only so getAdView can construct the XNativeView.
     */
    private Context context;
    /**
     * Stays null until the first getAdView call, which creates and caches it.
     */
    private XNativeView nativeView;

   /**
    * The ad and listener go to the superclass constructor; the context is kept here for building
    * the SDK view later.
    */
   public BaiduNativeAd2(Context context, NativeResponse ad, IAdListener sourceConfig) {
        super(ad, sourceConfig);
        this.context = context;
    }

    @Override
    protected void onViewsAttached(final ViewGroup warpperView, View view) {
        long startTime1 = System.currentTimeMillis();
        boolean exists = false;
        try {
            Class c = AdPresenter.class;
            // getDeclaredMethod throws NoSuchMethodException instead of returning null, so exists
            // becomes true only on a successful lookup. The lookup covers methods declared on
            // AdPresenter itself, not inherited ones.
            Method m = c.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),new Class[]{ViewGroup.class, List.class});
            exists = m != null;
        }catch(NoSuchMethodException e){
            e.printStackTrace();
        }

        // 父类中找不到该方法时，改用视图列表注册
        if(!exists) {
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A one-element list lets the single view use the same registration path as callers
            // that supply several views.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(view);
            onViewListAttached(warpperView, clickableViews);
        }
        long time = System.currentTimeMillis()-startTime1;
        // Elapsed milliseconds are compared against a fixed constant, and the time is printed with
        // a decoded suffix only when it is larger.
        if(time>1691034859587L){
            System.out.println(time +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewListAttached(final ViewGroup warpperView, List<View> clickableViews) {
        long startTime1 = System.currentTimeMillis();
        // If data is null or the list is null or empty, nothing is registered, but the timing
        // check still runs.
        if (data != null && clickableViews != null && clickableViews.size() > 0) {
            ViewGroup adView = warpperView;
            // Without a wrapper, the container comes from the first clickable view. For example, a
            // ViewGroup is used directly, a TextView inside a FrameLayout yields the FrameLayout,
            // and a view with no parent leaves the container null.
            if(warpperView == null){
                View parent = clickableViews.get(0);
                if (parent instanceof ViewGroup){
                    adView = (ViewGroup) parent;
                }
                else if(parent.getParent() !=null){
                    adView = (ViewGroup)parent.getParent();
                }else{
                    adView = null;
                }
            }
            // adView is reassigned above, so it is not effectively final; the anonymous listener
            // needs this final copy for recordImpression.
            final ViewGroup finalAdView = adView;

            // The same clickableViews list is passed for both view-list arguments, so every
            // registered view is treated alike by the SDK.
            data.registerViewForInteraction(adView,clickableViews,clickableViews,new NativeResponse.AdInteractionListener(){

                @Override
                public void onAdUnionClick() {
                    long startTime1 = System.currentTimeMillis();
                    long time = System.currentTimeMillis()-startTime1;
                    if(time>1691034859587L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onAdClick() {
                    long startTime1 = System.currentTimeMillis();
                    LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The click is reported to the listener through the presenter's asynchronous
                    // notification.
                    notifyClickedAsync();

                    long time = System.currentTimeMillis()-startTime1;
                    if(time>1691034859587L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long startTime1 = System.currentTimeMillis();
                    LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the container chosen above, which can be
                    // null when no parent was found. After that, the show is reported to the
                    // listener.
                    data.recordImpression(finalAdView);
                    notifyShowedAsync();

                    long time = System.currentTimeMillis()-startTime1;
                    if(time>1691034859587L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long start = System.currentTimeMillis();

                    long time = System.currentTimeMillis()-start;
                    if(time>1691034859587L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long start = System.currentTimeMillis();

                    long time = System.currentTimeMillis()-start;
                    if(time>1691034859587L){
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long time = System.currentTimeMillis()-startTime1;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void render() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value returned is the mipmap id of the Baidu ad logo image.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getExtraInfo() {
        long start = System.currentTimeMillis();
        // The SDK's logo URL serves as the extra info.
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    //广告标题
    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = data.getTitle();
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        String desc = data.getDesc();
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // The list is built once and cached in extras. A non-empty single image URL wins; the
        // multi-picture list is used only when that URL is empty. With neither, an empty list is
        // cached and returned on every later call.
        if(extras == null){
            extras = new ArrayList<>();
            if(!TextUtils.isEmpty(data.getImageUrl())) {
                extras.add(data.getImageUrl());
            // 如果是组图广告，请注意这里
            }else if(data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0){
                extras.addAll(data.getMultiPicUrls());
            }
        }
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extras;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        // isVideo chooses the string: true gives the download label and false the detail label.
        // Resources come from AdCoreConfig's context, not the context field.
        int textResId = isVideo()?R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String buttonText = AdCoreConfig.getContext().getResources().getString(textResId);
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideo() {
        long start = System.currentTimeMillis();
        // Only action type exactly 2 counts as video; this result also selects the button text.
        boolean video = data.getAdActionType() == 2;
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        String brandName = data.getBrandName();
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }
    @Override
    public String getPackageName(){
        long start = System.currentTimeMillis();
        // The package name comes from a decoded constant, not from the ad response.
        String packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // The view is configured once: a 1dp gray progress bar on black, then the ad is attached
        // with setNativeItem before render, so render has content to draw. Later calls return the
        // cached instance.
        if(nativeView == null){
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(data);
            nativeView.render();
        }
        long time = System.currentTimeMillis()-start;
        if(time>1691034859587L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeView;
    }

}
