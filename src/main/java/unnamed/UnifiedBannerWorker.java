/*
 * Adapts the UnifiedBannerView SDK banner to the shared ad-worker flow inherited from
 * RewardVideoBiddingLoader. loadAd builds the view with an anonymous listener and starts the load.
 * That listener records price and request id, then forwards load, exposure, click and close events
 * to adListener. On failure it moves on to the next source. After a successful load, the bidding
 * hooks report the win or loss to the view, doShow attaches it to the banner container from
 * params, and destroy releases it. mBannerView is the shared state: it stays null if loadAd
 * returns early, so every later method checks it except getReflectedExtraInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class UnifiedBannerWorker extends RewardVideoBiddingLoader {

    private UnifiedBannerView mBannerView;
	 /**
	  * Set on the first onNoAD so that the failure handling (tracking request, loadNext, failure
	  * stat) runs once even if the SDK reports no ad more than once.
	  */
	 private boolean loadFailed;
    
    public UnifiedBannerWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String firstRequestId) {
        super(context, adSource, positionConfigItem, adListener, params, firstRequestId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860740L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

	@Override
	protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // UnifiedBannerView needs an Activity, so without one the load fails at once: it logs,
        // hands off to the next source through loadNext, records the failure stat, and shows a
        // toast only in debug builds.
        if(activity == null){
            String errMsg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
			LogUtils2.info(AD_LOG_TAG, errMsg);
            loadNext();
			loadFailStat(errMsg);
			if(com.telmeno.core.adcore.core.AdCoreConfig.isDebug()){
				Toast.makeText(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+" "+errMsg, Toast.LENGTH_SHORT).show();
	        }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1691034860740L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Callbacks run on the SDK's schedule after loadAD; each forwarding call checks adListener
        // for null first, since the worker may have no listener.
        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
		 @Override
		 public void onNoAD(AdError error) {
		 	long startTime = System.currentTimeMillis();
		 	LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
		 	// The flag is only ever set here and never reset, so later no-ad reports from this
		 	// view are ignored.
		 	if(!loadFailed){
				 requestTrackingUrl("", 0, 3);
	             loadNext();
	             loadFailStat(error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
	             loadFailed = true;
	         }
		 	long costTime = System.currentTimeMillis() - startTime;
		 	if (costTime > 1691034860739L) {
		 		System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		 	}
		 }

		 @Override
		 public void onADReceive() {
		 	long startTime = System.currentTimeMillis();
		 	// Price and request id are stored before onAdLoaded fires, so they are already set
		 	// when the load is reported onward.
		 	setCurrentPrice(mBannerView.getECPM(), mBannerView.getECPMLevel());
		 	applyPlacementRequestId(mBannerView.getExtraInfo());
		 	if(adListener != null){
		 		adListener.onAdLoaded();
		 	}
		 	long costTime = System.currentTimeMillis() - startTime;
		 	if (costTime > 1691034860739L) {
		 		System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		 	}
		 }

       @Override
       public void onADExposure() {
           long startTime = System.currentTimeMillis();
           if(adListener != null){
				adListener.onAdShowed();
           }
           long costTime = System.currentTimeMillis() - startTime;
           if (costTime > 1691034860739L) {
               System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
           }
       }

       @Override
       public void onADClosed() {
       	 long startTime = System.currentTimeMillis();
       	 if(adListener != null){
       	 	adListener.onAdClosed();
       	 }
       	 long costTime = System.currentTimeMillis() - startTime;
       	 if (costTime > 1691034860739L) {
       	 	System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
       	 }
       }

       @Override
       public void onADClicked() {
       	 long startTime = System.currentTimeMillis();
       	 if(adListener != null){
             adListener.onAdClicked();
       	 }
       	 long costTime = System.currentTimeMillis() - startTime;
       	 if (costTime > 1691034860739L) {
       	 	System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
       	 }
       }

       @Override
       public void onADLeftApplication() {
       	 long startTime = System.currentTimeMillis();
       	 long costTime = System.currentTimeMillis() - startTime;
       	 if (costTime > 1691034860739L) {
       	 	System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
       	 }
       }
   };

		// A null or empty extraParams uses the three-argument constructor; otherwise extraParams
		// goes in as the last argument with null in the fourth slot.
		if (TextUtils.isEmpty(extraParams))
			mBannerView = new UnifiedBannerView(activity, positionId, bannerADListener);
        else{
					mBannerView = new UnifiedBannerView(activity, positionId, bannerADListener,null, extraParams);
				}

        // A refresh interval of 0 turns off the SDK's automatic rotation, so the loaded ad keeps
        // the price that was bid for it.
        mBannerView.setRefresh(0);
			mBannerView.loadAD();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860740L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
       long startTime = System.currentTimeMillis();
       JSONObject info = getReflectedExtraInfo();
       long costTime = System.currentTimeMillis() - startTime;
       if (costTime > 1691034860740L) {
           System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return info;
    }

    @Override
	protected void notifyBiddingWin() {
		long startTime = System.currentTimeMillis();
		// The view is null when loadAd returned early for lack of an activity, and in that case no
		// win is sent; otherwise the stored price is reported.
		if(mBannerView != null) {
			mBannerView.sendWinNotification(price);
		}
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034860740L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void doShow(Activity activity) {
		long startTime = System.currentTimeMillis();
		// The view is attached only when a container was supplied and the view has no parent yet;
		// the parent check stops a second doShow from calling addView on a view that is already
		// attached, which Android rejects.
		if(mBannerView != null && params != null && params.getBannerContainer() != null && mBannerView.getParent() == null) {
			params.getBannerContainer().addView(mBannerView);
			// Registers destroy as the callback that the watcher is given for this container and
			// view.
			com.telmeno.core.adcore.ad.controller.AdContainerWatcher.watch(params.getBannerContainer(), mBannerView, this::destroy);
		}
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034860740L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void notifyBiddingLoss(String winAdnId, int winPrice) {
		long startTime = System.currentTimeMillis();
		if(mBannerView != null) {
			LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdnId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
			mBannerView.sendLossNotification(winPrice, 1, winAdnId);
		}
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034860740L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	  public void destroy() {
		  long startTime = System.currentTimeMillis();
		  super.destroy();
		  LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		  if (null != mBannerView) {
			  mBannerView.destroy();
		  }
		  long costTime = System.currentTimeMillis() - startTime;
		  if (costTime > 1691034860740L) {
			  System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		  }
	  }

    /**
     * Walks a fixed chain of ten private fields by reflection, from the banner view down to a
     * JSONObject. At some hops the field is read from the superclass or grand-superclass, where it
     * is declared rather than on the runtime class. If mBannerView or any hop is null, the next
     * getClass() call throws a NullPointerException. A final value that is not a JSONObject throws
     * a ClassCastException. Either way the exception reaches the caller.
     */
    protected JSONObject getReflectedExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object mBUnifiedBannerA = ReflectUtil.getFieldValue(mBannerView, mBannerView.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdvContainer = ReflectUtil.getFieldValue(mBUnifiedBannerA, mBUnifiedBannerA.getClass().getSuperclass()
                .getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdvGroup = ReflectUtil.getFieldValue(mAdvContainer, mAdvContainer.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mBBHikVideoA = ReflectUtil.getFieldValue(mAdvGroup, mAdvGroup.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdData = ReflectUtil.getFieldValue(mBBHikVideoA, mBBHikVideoA.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mBADGroup = ReflectUtil.getFieldValue(mAdData, mAdData.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mBADGVideoC = ReflectUtil.getFieldValue(mBADGroup, mBADGroup.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mExtraInfo = ReflectUtil.getFieldValue(mBADGVideoC, mBADGVideoC.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mWrapper = ReflectUtil.getFieldValue(mExtraInfo, mExtraInfo.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) ReflectUtil.getFieldValue(mWrapper, mWrapper.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1691034860740L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
