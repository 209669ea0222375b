/*
 * Base for native ad presenters: subclasses supply the ad's content (title, description, icon,
 * images, button text, source, package) and its view, while this class routes lifecycle events to
 * a listener and manages view registration. Show, click, close and show-failure notifications are
 * handed to MainThreadPoster and later sent to whichever listener is set at that moment.
 * attachViews runs the onViewsAttached hook at once and schedules registerViews on a main-looper
 * Handler 200 ms later. registerViews clears that Handler's queue and, through the started flag,
 * calls onViewListAttached at most once per instance. toJson gathers the content getters into a
 * JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the type of the payload passed to the constructor and kept in data.
 */
public abstract class AdPresenter<T>
{
    protected static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected List<String> extras;
    protected T data;
    protected AdStyle adStyle;
    protected IAdListener listener;
    protected Handler handler;
    /**
     * Set by the first registerViews call and never cleared; because it is private, no subclass
     * can reset it.
     */
    private boolean started;

    public AdPresenter(T data, IAdListener listener) {
        this.data = data;
        setListener(listener);
        // Bound to the main looper, so the delayed registration posted by attachViews runs on the
        // UI thread whichever thread built the presenter.
        handler = new Handler(Looper.getMainLooper());
        started = false;
    }

    public void setStyle(AdStyle style) {
        long start = System.currentTimeMillis();
        this.adStyle = style;
        long offset = System.currentTimeMillis() - start;
        // Prints the elapsed time only when it exceeds the fixed threshold; the same
        // measure-and-compare pattern wraps every method below and never changes a result.
        if (offset > 1691034858535L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void render();

    public abstract int getLayoutId();


    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();


    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract boolean isVideo();

    public abstract String getAdSource();


    public abstract String getPackageName();

    public abstract View getAdView();

    public void notifyShowedAsync() {
        long start = System.currentTimeMillis();
        // The listener is read inside dispatchShowed, not here, so a listener set between the post
        // and the run is the one notified.
        MainThreadPoster.postToMainThreadOrRun(()->dispatchShowed(),false);
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858535L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchShowed() {
        long start = System.currentTimeMillis();
        // A null listener makes the event a no-op rather than an error; clicked, closed and
        // show-failed behave the same way.
        if (listener != null) {
            listener.onAdShowed();
        }
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyClickedAsync() {
        long start = System.currentTimeMillis();
        MainThreadPoster.postToMainThreadOrRun(()->dispatchClicked(),false);
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858535L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClicked() {
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyClosedAsync() {
        long start = System.currentTimeMillis();
        MainThreadPoster.postToMainThreadOrRun(()->dispatchClosed(),false);
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858535L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClosed() {
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyShowFailed(ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        MainThreadPoster.postToMainThreadOrRun(()->dispatchShowFailed(errorInfo),false);
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858535L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchShowFailed(ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        if (listener != null) {
            // Listeners implementing IAdListener2 receive the ErrorInfo; a plain IAdListener gets
            // the no-argument callback and the error details are dropped.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void attachViews(ViewGroup container, View clickView) {
        long start = System.currentTimeMillis();
        // The hook runs synchronously, before any registration is attempted.
        onViewsAttached(container, clickView);

        // Registration waits 200 ms on the main handler. If registerViews is called directly
        // before then, its removeCallbacksAndMessages(null) cancels this pending run, so
        // registration still happens once.
        handler.postDelayed(()->  registerViewAfterDelay(clickView, container), 200);
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858535L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void registerViewAfterDelay(View clickView, ViewGroup container) {
        long start = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        // Wraps the single click view in a one-element list, so attachViews(c, b) ends as
        // registerViews(c, [b]).
        clickViews.add(clickView);
        registerViews(container, clickViews);
        // This warning is logged after every delayed registration, including a first one that
        // succeeded.
        LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void registerViews(ViewGroup container, List<View> clickViews) {
        long start = System.currentTimeMillis();
        // Clearing with a null token removes every pending callback and message on this handler,
        // not only the delayed registration.
        handler.removeCallbacksAndMessages(null);
        // Views are registered only once per presenter
        if(!started){
            started = true;
            onViewListAttached(container, clickViews);
        }else{
            // A later call, direct or delayed, leaves the views as first registered and only logs.
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858535L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook called from attachViews with the single view passed there; an override runs
     * before the delayed registration.
     */
    protected void onViewsAttached(ViewGroup container, View renderView) {
        long start = System.currentTimeMillis();
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook; registerViews calls it at most once per presenter with the container and the
     * click list.
     */
    protected void onViewListAttached(ViewGroup container, List<View> clickViews) {
        long start = System.currentTimeMillis();
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public IAdListener getListener() {
        long start = System.currentTimeMillis();
        IAdListener tmp = listener;
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    /**
     * Also called by the constructor; passing null silences all later notifications without error.
     */
    public void setListener(IAdListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Extra info, cache key, slot id and placement name all default to null, so callers must
     * handle null unless a subclass overrides them.
     */
    public String getExtraInfo() {
        long start = System.currentTimeMillis();
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getCacheKey() {
        long start = System.currentTimeMillis();
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getSlotId() {
        long start = System.currentTimeMillis();
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public JSONObject toJson() {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // A JSONException stops the remaining puts; the catch swallows it and the object is
        // returned with whatever fields were added before.
        try {
            // With Android's org.json, a null getter result removes the key instead of storing
            // null, so missing content leaves that field out.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            // The image URL list is stored as the List object itself; it is not converted to a
            // JSONArray here.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());

        } catch (JSONException e) {

        }
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Returns the fixed resource id R.id.tag_native_render unless a subclass overrides it.
     */
    protected int getRenderTagId() {
        long start = System.currentTimeMillis();
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.id.tag_native_render;
    }

    /**
     * The default lookup finds nothing and returns null for any adView, including null.
     */
    protected ViewGroup findContainer(ViewGroup adView) {
        long start = System.currentTimeMillis();
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getPlacementName(){
        long start = System.currentTimeMillis();
        long offset = System.currentTimeMillis() - start;
        if (offset > 1691034858536L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
