/*
 * Wraps a NativeUnifiedADData so the shared AdPresenter base can read its title, description,
 * image URLs and video flag, and can attach the ad to host views. When views are attached,
 * onViewListAttached finds or creates a NativeAdContainer, binds the ad to it with the click
 * views, and forwards exposure and click events to the base class's notify methods while reporting
 * SDK errors through StatisticsReporter. For video ads getAdView creates a MediaView, which is
 * bound to the ad only if getAdView ran before the views were attached. render releases the SDK
 * data object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter fixes the inherited data field to the SDK's NativeUnifiedADData, which every
 * getter below reads directly with no null check except in render.
 */
public class NativeAdWrapper extends AdPresenter<NativeUnifiedADData> {

    /**
     * scene, position and channel are used only to tag the error report sent from onADError.
     */
    private final String scene;
    private final String position;
    private final String channel;

    /**
     * Stays null until getAdView sees a video ad (pattern type 2); onViewListAttached binds video
     * playback only when this is already set.
     */
    private MediaView mediaView;
    /**
     * May be null from either constructor; onViewListAttached then builds a default VideoOption
     * once and keeps it for later binds.
     */
    private VideoOption videoOption;

    public NativeAdWrapper(NativeUnifiedADData data, VideoOption videoOption, String scene, String position, String channel, IAdListener listener) {
        super(data, listener);
        this.scene = scene;
        this.position = position;
        this.channel = channel;
        this.videoOption = videoOption;
    }

    /**
     * Same as the full constructor with no VideoOption, so the default built in onViewListAttached
     * applies to video ads.
     */
    public NativeAdWrapper(NativeUnifiedADData data, String scene, String position, String channel, IAdListener listener) {
        this(data, null, scene, position, channel, listener);
    }

    @Override
    protected void onViewsAttached(ViewGroup container, View view) {
        long executionTime = System.currentTimeMillis();
        boolean isSupport = false;
        try {
            // getDeclaredMethod sees only methods declared directly on AdPresenter, not inherited
            // ones, and needs the exact parameter types ViewGroup and List.
            AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            isSupport = true;
        } catch (NoSuchMethodException e) {
            // On lookup failure the stack trace is printed and isSupport stays false, which
            // selects the fallback below.
            e.printStackTrace();
        }

        if (!isSupport) {
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(view);
            // The single view becomes a one-element list, so it ends up as views.get(0), the view
            // that receives the forwarding click listener when no ad container is found.
            onViewListAttached(container, views);
        }
        // Every method here ends with this pattern: it takes the elapsed milliseconds since entry
        // and prints them with a decoded suffix only when they exceed the fixed threshold; it
        // never changes what the method returns.
        long totalTime = System.currentTimeMillis() - executionTime;
        if (totalTime > 1691034860734L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewListAttached(ViewGroup container, List<View> views) {
        long executionTime = System.currentTimeMillis();
        // A null container, a null list or an empty list binds nothing and registers no listeners,
        // so neither exposure nor click will ever be reported.
        if (container == null || views == null || views.size() <= 0) {
            long totalTime = System.currentTimeMillis() - executionTime;
            if (totalTime > 1691034860734L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Context context = container.getContext();
        // Looks for an existing NativeAdContainer among the container's ancestors before creating
        // a new one inside it.
        NativeAdContainer adContainer = findAdContainer(container);
        List<View> clickViews;
        if (adContainer == null) {
            // No ad container above: wrap the group and forward clicks to a small proxy view
            adContainer = new NativeAdContainer(context);
            // -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT, so the new ad
            // container fills the host group.
            container.addView(adContainer, -1, -1);
            View mockClickView = new View(context);
            clickViews = new ArrayList<>();
            clickViews.add(mockClickView);

            // The proxy is a square of padding pixels on each side and is the only view registered
            // as clickable with the SDK in this branch.
            adContainer.addView(mockClickView, padding, padding);
            // Only the first view gets this listener; a tap calls performClick on the proxy so the
            // SDK sees a click on a registered view, then reports the tapped view to
            // SensorsDataAutoTrackHelper. Later views in the list get no click handling.
            views.get(0).setOnClickListener(view -> clickAndTrack(mockClickView, view));
        } else {
            // With a container already above, the caller's views are registered with the SDK as
            // they are.
            clickViews = views;
        }

        LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + views.size());

        // The null argument passes no layout parameters for the SDK's own overlay views;
        // clickViews is either the single proxy or the caller's list.
        data.bindAdToView(context, adContainer, null, clickViews);
        // The listener is set after binding; exposure and click are forwarded to the base class's
        // async notify methods, errors go to the statistics report, and status changes only run
        // the timing check.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long executionTime = System.currentTimeMillis();
                notifyShowedAsync();
                long totalTime = System.currentTimeMillis() - executionTime;
                if (totalTime > 1691034860734L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long executionTime = System.currentTimeMillis();
                notifyClickedAsync();
                long totalTime = System.currentTimeMillis() - executionTime;
                if (totalTime > 1691034860734L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError error) {
                long executionTime = System.currentTimeMillis();
                // The message is the numeric error code, a decoded separator and the SDK's error
                // text, joined in that order.
                String errorMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();
                // Reports with the fixed first argument 1 plus this ad's scene, position and
                // channel, using the context from AdCoreConfig rather than the container's.
                StatisticsReporter.getInstance(AdCoreConfig.getContext()).report(1, scene, position, channel, errorMsg);

                long totalTime = System.currentTimeMillis() - executionTime;
                if (totalTime > 1691034860734L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long executionTime = System.currentTimeMillis();
                long totalTime = System.currentTimeMillis() - executionTime;
                if (totalTime > 1691034860734L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Video is bound only when getAdView already created the MediaView; if getAdView is called
        // after this method, the media view is never bound.
        if (mediaView != null) {
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback below only runs the timing check, so video progress and video
            // errors are not forwarded anywhere.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long executionTime = System.currentTimeMillis();

                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int progress) {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError error) {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long executionTime = System.currentTimeMillis();
                    long totalTime = System.currentTimeMillis() - executionTime;
                    if (totalTime > 1691034860734L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long totalTime = System.currentTimeMillis() - executionTime;
        if (totalTime > 1691034860734L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * realClick receives performClick and mockClick is what gets tracked; at the call site these
     * are the proxy view and the view the user tapped, in that order.
     */
    private static void clickAndTrack(View realClick, View mockClick) {
        long executionTime = System.currentTimeMillis();
        realClick.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(mockClick);
        long totalTime = System.currentTimeMillis() - executionTime;
        if (totalTime > 1691034860734L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks up from the direct parent and checks at most six levels: i = 0 checks the parent, and
     * each pass moves one level up until i = 5. It returns the first NativeAdContainer found, or
     * null when the chain ends or six levels are checked.
     */
    private NativeAdContainer findAdContainer(ViewGroup view) {
        long executionTime = System.currentTimeMillis();
        ViewParent parent = view.getParent();
        for (int i = 0; i <= 5; i++) {
            if (parent instanceof NativeAdContainer) {
                long totalTime = System.currentTimeMillis() - executionTime;
                if (totalTime > 1691034860734L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return (NativeAdContainer) parent;
            }
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }
        long totalTime = System.currentTimeMillis() - executionTime;
        if (totalTime > 1691034860734L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 15 dp converted to pixels by DensityUtils once, when the class is loaded; it sizes the click
     * proxy.
     */
    private static final int padding = DensityUtils.dpToPx(15.0F);

    @Override
    public void render() {
        long executionTime = System.currentTimeMillis();
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {
            }
        }
        long totalTime = System.currentTimeMillis() - executionTime;
        if (totalTime > 1691034860734L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long executionTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - executionTime;
        if (totalTime > 1691034860734L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public String getTitle() {
        long executionTime = System.currentTimeMillis();

        // 如果有应用名，使用应用名，否则使用 title
        if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            String totalTime = data.getAppMiitInfo().getAppName();
            long totalTime1 = System.currentTimeMillis() - executionTime;
            if (totalTime1 > 1691034860734L) {
                System.out.println(totalTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return totalTime;
        }
        String totalTime = data.getTitle();
        long totalTime2 = System.currentTimeMillis() - executionTime;
        if (totalTime2 > 1691034860734L) {
            System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalTime;
    }

    @Override
    public String getDescription() {
        long executionTime = System.currentTimeMillis();
        String totalTime = data.getDesc();
        long totalTime1 = System.currentTimeMillis() - executionTime;
        if (totalTime1 > 1691034860734L) {
            System.out.println(totalTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalTime;
    }

    @Override
    public String getIconUrl() {
        long executionTime = System.currentTimeMillis();
        String totalTime = data.getIconUrl();
        long totalTime1 = System.currentTimeMillis() - executionTime;
        if (totalTime1 > 1691034860734L) {
            System.out.println(totalTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalTime;
    }

    @Override
    public List<String> getImageUrls() {
        long executionTime = System.currentTimeMillis();
        if (this.extras == null) {
            this.extras = new ArrayList<>();
            List<String> imgList = data.getImgList();
            if (imgList != null && !imgList.isEmpty()) {
                this.extras.addAll(imgList);
            } else {
                this.extras.add(data.getImgUrl());
            }
        }
        List<String> totalTime = this.extras;
        long totalTime1 = System.currentTimeMillis() - executionTime;
        if (totalTime1 > 1691034860734L) {
            System.out.println(totalTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalTime;
    }

    @Override
    public String getButtonText() {
        long executionTime = System.currentTimeMillis();
        String totalTime = StringDecoder.decode(new byte[]{}, new byte[]{});
        long totalTime1 = System.currentTimeMillis() - executionTime;
        if (totalTime1 > 1691034860734L) {
            System.out.println(totalTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalTime;
    }

    @Override
    public boolean isVideo() {
        long executionTime = System.currentTimeMillis();
        boolean totalTime = data.getAdPatternType() == 2;
        long totalTime1 = System.currentTimeMillis() - executionTime;
        if (totalTime1 > 1691034860734L) {
            System.out.println(totalTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalTime;
    }

    @Override
    public String getAdSource() {
        long executionTime = System.currentTimeMillis();
        String totalTime = data.getTitle();
        long totalTime1 = System.currentTimeMillis() - executionTime;
        if (totalTime1 > 1691034860734L) {
            System.out.println(totalTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalTime;
    }

    @Override
    public String getPackageName() {
        long executionTime = System.currentTimeMillis();
        String totalTime = StringDecoder.decode(new byte[]{}, new byte[]{});
        long totalTime1 = System.currentTimeMillis() - executionTime;
        if (totalTime1 > 1691034860734L) {
            System.out.println(totalTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalTime;
    }

    @Override
    public View getAdView() {
        long executionTime = System.currentTimeMillis();
        // pattern type 2: video ad, shown in a MediaView
        if (data.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(AdCoreConfig.getContext());
            }
            MediaView totalTime = mediaView;
            long totalTime1 = System.currentTimeMillis() - executionTime;
            if (totalTime1 > 1691034860734L) {
                System.out.println(totalTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return totalTime;
        }
        long totalTime = System.currentTimeMillis() - executionTime;
        if (totalTime > 1691034860734L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
