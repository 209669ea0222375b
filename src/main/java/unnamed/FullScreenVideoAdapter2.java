/*
 * Loads a full-screen video ad through the TTAdSdk library and shows it for an ad position. The ad
 * is requested with an AdSlot built from the inherited positionId and optional adMarkup. The SDK's
 * load callback stores the returned ad, records its request ids, attaches a download tracker and
 * an interaction listener, and reports onAdLoaded. Show-time events (show, click, skip, complete,
 * close) are passed on to the shared adListener and drive the VideoTipsController overlay. The ad
 * reference is filled only by a successful load, so doShow and readMediaExtraInfo depend on loadAd
 * having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 穿山甲-激励视频
 */
public class FullScreenVideoAdapter2 extends CsjBiddingAdLoader {
    /**
     * Delegates to readMediaExtraInfo, so it has the same precondition: it must run only after a
     * successful load, and reflection failures propagate to the caller as Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long timestamp_a = System.currentTimeMillis();
        JSONObject result = readMediaExtraInfo();
        long timestamp_b = System.currentTimeMillis();
        if(timestamp_b - timestamp_a > 1691034860715L) {
            System.out.println(timestamp_b - timestamp_a + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return result;
    }

    /**
     * Set only in onFullScreenVideoAdLoad; it stays null until a load succeeds, and doShow checks
     * for that null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept as a field so doShow can re-attach the same listener right before showing, not only at
     * load time.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to the superclass; the inherited fields used below
     * (positionId, adMarkup, adListener, params, application) come from there.
     */
    public FullScreenVideoAdapter2(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdsId) {
        super(context, source, item, adListener, adWorkerParams, sceneAdsId);
    }

    /**
     * Asks the SDK for a bidding token built from the same slot that loadAd uses, tagged as a
     * full-screen slot type.
     */
    @Override
    protected String getBiddingToken2() {
        long timestamp_a = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, AdSlot.TYPE_FULL_SCREEN);
        long timestamp_b = System.currentTimeMillis();
        if(timestamp_b - timestamp_a > 1691034860715L) {
            System.out.println(timestamp_b - timestamp_a + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return result;
    }

    /**
     * 开始加载广告平台的广告
     */
    @Override
    protected void loadAd() {
        // Loading is asynchronous: this method returns once the request is issued, and all results
        // arrive through the listener below.
        long timestamp_a = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNativeLoader = createAdNative2();
        // Exactly one of onError or onFullScreenVideoAdLoad is expected per request; the cached
        // callbacks only log or do nothing.
        adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long timestamp_a2 = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[] {  },  new byte[] {  }) + sceneAdId + StringDecoder.decode(new byte[] {  },  new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  },  new byte[] {  }) + i + StringDecoder.decode(new byte[] {  },  new byte[] {  }) + s);
                // loadNext is called before the failure is recorded, and the SDK's error code and
                // message are combined into one string for loadFailStat.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[] {  },  new byte[] {  }) + s);
                long timestamp_b2 = System.currentTimeMillis();
                if(timestamp_b2 - timestamp_a2 > 1691034860715L) {
                    System.out.println(timestamp_b2 - timestamp_a2 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long timestamp_a2 = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                long timestamp_b2 = System.currentTimeMillis();
                if(timestamp_b2 - timestamp_a2 > 1691034860715L) {
                    System.out.println(timestamp_b2 - timestamp_a2 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long timestamp_a2 = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,this.toString() + StringDecoder.decode(new byte[] {  },  new byte[] {  }) + sceneAdId + StringDecoder.decode(new byte[] {  },  new byte[] {  }) + positionId);
                // The ad must be stored before the steps below, which all work on this field
                // rather than on the parameter.
                fullScreenVideoAd = ad;
                //记录csj的参数
                recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                //自己接管下载过程
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdapter2.this));
                // Builds the listener once per successful load; each callback checks adListener
                // for null before forwarding, since the callbacks run later on the SDK's schedule.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long timestamp_a3 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  },  new byte[] {  }) + sceneAdId + StringDecoder.decode(new byte[] {  },  new byte[] {  }) + positionId);
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is passed, so the tips overlay is
                        // still shown, only without text.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long timestamp_b3 = System.currentTimeMillis();
                        if(timestamp_b3 - timestamp_a3 > 1691034860715L) {
                            System.out.println(timestamp_b3 - timestamp_a3 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long timestamp_a3 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                        long timestamp_b3 = System.currentTimeMillis();
                        if(timestamp_b3 - timestamp_a3 > 1691034860715L) {
                            System.out.println(timestamp_b3 - timestamp_a3 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long timestamp_a3 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                        if(adListener != null) {
                            // onRewardFinish is sent before onAdClosed on every close, whether or
                            // not the video was completed or skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden here as well as in onVideoComplete, so a
                        // watched-to-the-end video hides them twice; a skipped video hides them
                        // only here.
                        VideoTipsController.getInstance(application).hideTips();
                        long timestamp_b3 = System.currentTimeMillis();
                        if(timestamp_b3 - timestamp_a3 > 1691034860715L) {
                            System.out.println(timestamp_b3 - timestamp_a3 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long timestamp_a3 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                        if(adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                        long timestamp_b3 = System.currentTimeMillis();
                        if(timestamp_b3 - timestamp_a3 > 1691034860715L) {
                            System.out.println(timestamp_b3 - timestamp_a3 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long timestamp_a3 = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                        if(adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long timestamp_b3 = System.currentTimeMillis();
                        if(timestamp_b3 - timestamp_a3 > 1691034860715L) {
                            System.out.println(timestamp_b3 - timestamp_a3 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is reported, so a caller that shows
                // the ad straight from onAdLoaded already gets show and close events.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long timestamp_b2 = System.currentTimeMillis();
                if(timestamp_b2 - timestamp_a2 > 1691034860715L) {
                    System.out.println(timestamp_b2 - timestamp_a2 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                }
            }

            // Nothing is done with the cached ad; the reference from onFullScreenVideoAdLoad is
            // the one shown.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long timestamp_a2 = System.currentTimeMillis();
                long timestamp_b2 = System.currentTimeMillis();
                if(timestamp_b2 - timestamp_a2 > 1691034860715L) {
                    System.out.println(timestamp_b2 - timestamp_a2 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
                }
            }
        });
        long timestamp_b = System.currentTimeMillis();
        if(timestamp_b - timestamp_a > 1691034860715L) {
            System.out.println(timestamp_b - timestamp_a + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    /**
     * Shared by loadAd and getBiddingToken2 so the token request and the load describe the same
     * slot.
     */
    private AdSlot buildAdSlot() {
        long timestamp_a = System.currentTimeMillis();
        // Requests a vertical ad with deep links enabled and a 500 by 500 express view size for
        // the position's code id.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // A bid is attached only when adMarkup holds text; with null or empty markup the slot is a
        // plain, non-bidding request.
        if(!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // applyPrimeParams runs after the bid is set and before build, so it can still change any
        // builder setting.
        applyPrimeParams(builder);
        AdSlot result = builder.build();
        long timestamp_b = System.currentTimeMillis();
        if(timestamp_b - timestamp_a > 1691034860715L) {
            System.out.println(timestamp_b - timestamp_a + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return result;
    }

    /**
     * Always true, marking this loader as a video ad to the superclass.
     */
    @Override
    protected boolean isVideo() {
        long timestamp_a = System.currentTimeMillis();
        long timestamp_b = System.currentTimeMillis();
        if(timestamp_b - timestamp_a > 1691034860715L) {
            System.out.println(timestamp_b - timestamp_a + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return true;
    }

    /**
     * 显示广告界面
     */
    @Override
    protected void doShow(Activity activity) {
        long timestamp_a = System.currentTimeMillis();
        // Does nothing when no ad has loaded yet or no activity is given; no callback reports this
        // case.
        if(fullScreenVideoAd == null || activity == null) {
            //广告没有加载完或者广告已经关闭
        } else {
            // A new download tracker and the stored listener are set again right before showing,
            // so the shown ad uses this adapter's tracker and listener even if they were replaced
            // after load.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdapter2.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows under the GAME_GIFT_BONUS scene with no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long timestamp_b = System.currentTimeMillis();
        if(timestamp_b - timestamp_a > 1691034860715L) {
            System.out.println(timestamp_b - timestamp_a + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long timestamp_a = System.currentTimeMillis();
        // Reported as REWARD_VIDEO, which is why onAdClose always sends onRewardFinish.
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long timestamp_b = System.currentTimeMillis();
        if(timestamp_b - timestamp_a > 1691034860715L) {
            System.out.println(timestamp_b - timestamp_a + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return result;
    }

    /**
     * Reaches into the loaded ad's object by reflection to get its extra information as a
     * JSONObject; it throws NullPointerException if no ad has loaded.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long timestamp_a = System.currentTimeMillis();
        Class fullScreenVideoAdClazz = fullScreenVideoAd.getClass();
        // getDeclaredField looks only at the ad's concrete class, not its superclasses, so a field
        // declared higher up throws NoSuchFieldException.
        Field fullScreenVideoObject = fullScreenVideoAdClazz.getDeclaredField(StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        // Required because the field is read from outside its class; without it get would throw
        // IllegalAccessException for a private field.
        fullScreenVideoObject.setAccessible(true);
        Object fullScreenVideoAdImpl = fullScreenVideoObject.get(fullScreenVideoAd);

        // Calls a no-argument method, found by name on the concrete class of the field's value, on
        // that inner object.
        Object objResult = fullScreenVideoAdImpl.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {  },  new byte[] {  }))
                .invoke(fullScreenVideoAdImpl);

        // The cast throws ClassCastException if the method returns anything other than a
        // JSONObject; a null result passes through as null.
        JSONObject result = (JSONObject) objResult;
        long timestamp_b = System.currentTimeMillis();
        if(timestamp_b - timestamp_a > 1691034860715L) {
            System.out.println(timestamp_b - timestamp_a + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return result;
    }
}
