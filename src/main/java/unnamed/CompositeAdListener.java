/*
 * Fans each ad lifecycle callback out to an optional primary listener first and then to every
 * non-null entry of a listener list, in list order. Three callbacks carry extra data: show failure
 * with an ErrorInfo, stimulate failure and extra reward. They are delivered in full only to
 * listeners that are IAdListener2. Show failure falls back to the no-argument onAdShowFailed for
 * plain IAdListener instances, while the other two skip plain listeners entirely. Dispatch is
 * synchronous on the caller's thread, so an exception thrown by one listener stops delivery to
 * every listener after it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 组合多个IAdListener以便于统一分发回调
 */
public class CompositeAdListener implements IAdListener2 {

    /**
     * Stored as passed, without copying, so entries the caller adds or removes later are seen by
     * the next dispatch. May be null, in which case only the primary listener is notified.
     */
    private final List<IAdListener> listeners;
    /**
     * Notified before any list entry on every callback, and may be null. If the same object is
     * also in the list, it receives each callback twice.
     */
    private IAdListener primaryListener;

    /**
     * Replaces the primary listener for all later callbacks. Passing null leaves only the list
     * entries receiving events. The field is not synchronized, so a dispatch running on another
     * thread may see either the old or the new value.
     */
    public void setPrimaryListener(IAdListener primaryListener) {
        long startTimestamp = System.currentTimeMillis();
        this.primaryListener = primaryListener;
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a composite with no primary listener. One can be attached later through
     * setPrimaryListener.
     */
    public CompositeAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    /**
     * Neither argument is checked. Passing null for both is allowed and gives a composite that
     * drops every callback without error.
     */
    public CompositeAdListener(IAdListener primaryListener, List<IAdListener> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }

    /**
     * The primary listener is called first, then the list entries in iteration order. Null entries
     * are skipped instead of throwing, and the same pattern repeats in the other plain callbacks.
     */
    @Override
    public void onAdLoaded() {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error string is passed through unchanged, including null, to each listener.
     */
    @Override
    public void onAdFailed(String error) {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdFailed(error);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the bare failure in a new ErrorInfo with code -500 and a fixed message, then delegates
     * to the ErrorInfo overload. For example, a source that calls only onAdShowFailed() still
     * reaches an IAdListener2 in the list as onAdShowFailed(error) carrying code -500, while a
     * plain IAdListener in the list receives onAdShowFailed() again. A fresh ErrorInfo is built on
     * each call, but within one call all listeners share it.
     */
    @Override
    public void onAdShowFailed() {
        long startTimestamp = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches only IAdListener2 instances. A listener implementing only IAdListener gets no signal
     * at all for a stimulate failure, unlike show failure, which has a fallback.
     */
    @Override
    public void onStimulateFail(ErrorInfo error) {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null && (primaryListener instanceof IAdListener2)) {
            ((IAdListener2) primaryListener).onStimulateFail(error);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && (listener instanceof IAdListener2)) {
                    ((IAdListener2) listener).onStimulateFail(error);
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same ErrorInfo instance goes to every IAdListener2, so a listener that modifies it
     * changes what the listeners after it see. Plain IAdListener instances get the no-argument
     * overload, which carries none of the error details.
     */
    @Override
    public void onAdShowFailed(ErrorInfo error) {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null) {
            if (primaryListener instanceof IAdListener2) {
                ((IAdListener2) primaryListener).onAdShowFailed(error);
            } else {
                primaryListener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(error);
                    } else {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * As with onStimulateFail, only IAdListener2 instances hear about extra rewards, and other
     * listeners are passed over without notice. The reward info object is handed to each of them
     * as the same instance, not a copy.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo adExtraRewardInfo) {
        long startTimestamp = System.currentTimeMillis();
        if (primaryListener != null && (primaryListener instanceof IAdListener2)) {
            ((IAdListener2) primaryListener).onAdExtraReward(adExtraRewardInfo);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && (listener instanceof IAdListener2)) {
                    ((IAdListener2) listener).onAdExtraReward(adExtraRewardInfo);
                }
            }
        }
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858541L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
