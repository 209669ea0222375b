/*
 * Wraps one loaded Sigmob native ad so the host ad framework can read its text fields and show it
 * inside a media container. prepareView must run first: it builds the container and, from the ad's
 * pattern type, picks either an image view or video mode. onViewListAttached then binds the click
 * views, the image views or the video container to the SDK, and turns the SDK's exposure, click
 * and error events into listener notifications. Most methods time their own body and print the
 * elapsed milliseconds only when a fixed threshold is passed.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter over a WindNativeAdData; the inherited data and listener fields come from the
 * constructor arguments.
 */
public class WindFeedAdView extends AdPresenter<WindNativeAdData> {

    /**
     * Outer layout returned by getAdView; null until prepareView runs, and its media container
     * holds either the image view or the SDK-bound video.
     */
    private MediaViewLayout mediaView;
    /**
     * Holds exactly one ImageView when prepareView saw pattern type 2 or 3, otherwise stays null,
     * so onViewListAttached binds images only in that case.
     */
    private List<ImageView> imageViews;
    /**
     * True only after prepareView saw pattern type 1; it decides whether onViewListAttached binds
     * the media container for video playback.
     */
    private boolean videoMode;

    public WindFeedAdView(WindNativeAdData  nativeAdData, IAdListener listener) {
        super(nativeAdData, listener);
    }

    /**
     * Binds the views the framework supplies to the SDK, then attaches image or video content
     * according to what prepareView chose. If prepareView never ran, videoMode is false and
     * imageViews is null, so only the interaction binding happens.
     */
    @Override
    protected void onViewListAttached(ViewGroup clickForView, List<View> clickListenerViews) {
        // Start of this method's timing; the cost is compared against a fixed threshold at the end
        // and printed only when it is exceeded.
        final long startTime = System.currentTimeMillis();
        // The same clickListenerViews list is passed for both view-list parameters and null for
        // the fourth; the anonymous listener receives the SDK's ad events for this binding.
        data.bindViewForInteraction(clickForView, clickListenerViews,clickListenerViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                final long startTime = System.currentTimeMillis();
                // Exposure is forwarded through the framework's async show notification; this is
                // the only place in this class that reports a show.
                notifyShowedAsync();
                final long endTime = System.currentTimeMillis();
                final long cost = endTime - startTime;

                // The elapsed time of the call above is printed, with a decoded suffix, only when
                // it is greater than this fixed threshold.
                if (cost > 1691034859858l) {

                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                }

            }

            @Override
            public void onAdClicked() {
                final long startTime = System.currentTimeMillis();
                // Each SDK click is forwarded through the async click notification, so repeated
                // clicks produce repeated notifications.
                notifyClickedAsync();
                final long endTime = System.currentTimeMillis();
                final long cost = endTime - startTime;

                if (cost > 1691034859858l) {

                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                }

            }

            @Override
            public void onAdDetailShow() {
                final long startTime = System.currentTimeMillis();
                final long endTime = System.currentTimeMillis();
                final long cost = endTime - startTime;

                if (cost > 1691034859858l) {

                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                }

            }

            @Override
            public void onAdDetailDismiss() {
                final long startTime = System.currentTimeMillis();
                final long endTime = System.currentTimeMillis();
                final long cost = endTime - startTime;

                if (cost > 1691034859858l) {

                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                }

            }

            @Override
            public void onAdError(WindAdError error) {
                final long startTime = System.currentTimeMillis();
                if(listener != null){
                    // Listeners that implement IAdListener2 receive the SDK's error code and
                    // message in an ErrorInfo; plain IAdListener instances get the no-argument
                    // callback.
                    if(listener instanceof IAdListener2){
                        ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(error.getErrorCode(), error.getMessage()));
                    }else{

                        listener.onAdShowFailed();
                    }
                }
                final long endTime = System.currentTimeMillis();
                final long cost = endTime - startTime;

                if (cost > 1691034859858l) {

                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                }

            }
        });
        // Non-null only on the image path chosen in prepareView; the single image view is bound
        // with index 0.
        if(imageViews != null){
            data.bindImageViews(imageViews,0);
        }
        // mediaView is dereferenced here, so this branch depends on prepareView having created it,
        // which is also the only place videoMode becomes true.
        if(videoMode){
            // The video is placed into mediaView's inner media container, the same container that
            // receives the image view in the image case.
            data.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                // None of the video lifecycle callbacks below forward anything to the listener;
                // each only runs the timing check.
                @Override
                public void onVideoLoad() {
                    final long startTime = System.currentTimeMillis();
                    final long endTime = System.currentTimeMillis();
                    final long cost = endTime - startTime;

                    if (cost > 1691034859858l) {

                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                        }));
                    }

                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    final long startTime = System.currentTimeMillis();
                    final long endTime = System.currentTimeMillis();
                    final long cost = endTime - startTime;

                    if (cost > 1691034859858l) {

                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                        }));
                    }

                }

                @Override
                public void onVideoStart() {
                    final long startTime = System.currentTimeMillis();

                    final long endTime = System.currentTimeMillis();
                    final long cost = endTime - startTime;

                    if (cost > 1691034859858l) {

                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                        }));
                    }

                }

                @Override
                public void onVideoPause() {
                    final long startTime = System.currentTimeMillis();
                    final long endTime = System.currentTimeMillis();
                    final long cost = endTime - startTime;

                    if (cost > 1691034859858l) {

                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                        }));
                    }

                }

                @Override
                public void onVideoResume() {
                    final long startTime = System.currentTimeMillis();
                    final long endTime = System.currentTimeMillis();
                    final long cost = endTime - startTime;

                    if (cost > 1691034859858l) {

                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                        }));
                    }

                }

                @Override
                public void onVideoCompleted() {
                    final long startTime = System.currentTimeMillis();
                    final long endTime = System.currentTimeMillis();
                    final long cost = endTime - startTime;

                    if (cost > 1691034859858l) {

                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
                        }));
                    }

                }
            });
        }
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

    }

    /** Builds the media container: an image view for image ads, video mode for video ads. */
    void prepareView(Activity ctx) {
        final long startTime = System.currentTimeMillis();
        // A new layout is created on every call, replacing any earlier one, so getAdView returns
        // the most recent container.
        mediaView = new MediaViewLayout(ctx);
        // Full width and content height, centred, when placed in a FrameLayout parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(lp);
        int type = data.getAdPatternType();
        if(type == 3 || type ==2){
            // The image view fills the container's width and wraps its height; the SDK fills it
            // once onViewListAttached calls bindImageViews.
            ImageView img = new ImageView(ctx);
            imageViews = new ArrayList<>();
            imageViews.add(img);
            mediaView.getMediaContainer().addView(img,FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            videoMode = false;
            LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
        }else if(type == 1){
            // No view is added here; the SDK places the video into the media container during
            // onViewListAttached.
            videoMode = true;
            LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
        }
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

    }

    @Override
    public void render() {
        final long startTime = System.currentTimeMillis();
        if(data != null){
            try {
                data.destroy();
            }catch (Exception e){

            }
        }
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getTitle() {
        final long startTime = System.currentTimeMillis();
        // Title, description, icon URL and button text are passed straight through from the SDK
        // data, with no null handling of their own.
        String title = data.getTitle();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return title;
    }

    @Override
    public String getDescription() {
        final long startTime = System.currentTimeMillis();
        String desc =  data.getDesc();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return desc;
    }

    @Override
    public String getIconUrl() {
        final long startTime = System.currentTimeMillis();
        String iconUrl =  data.getIconUrl();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        final long startTime = System.currentTimeMillis();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return null;
    }

    @Override
    public String getButtonText() {
        final long startTime = System.currentTimeMillis();
        String ctaTxt =  data.getCTAText();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return ctaTxt;
    }

    @Override
    public boolean isVideo() {
        final long startTime = System.currentTimeMillis();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return false;
    }

    @Override
    public String getAdSource() {
        final long startTime = System.currentTimeMillis();
        // The ad source is reported as the ad's title, the same value getTitle returns.
        String source =  data.getTitle();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return source;
    }

    @Override
    public String getPackageName() {
        final long startTime = System.currentTimeMillis();
        // The package name is a fixed decoded string, not read from the ad data.
        String pkgName = StringDecoder.decode(new byte[]{}, new byte[]{
                });
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return pkgName;
    }

    @Override
    public View getAdView() {
        final long startTime = System.currentTimeMillis();
        final long endTime = System.currentTimeMillis();
        final long cost = endTime - startTime;

        if (cost > 1691034859859l) {

            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{
            }));
        }

        return mediaView;
    }


}
