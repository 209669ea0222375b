package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * An ad listener that also hears the ad's other events (an SDK's own event objects).
 */
public interface AdEventListener extends IAdListener {
    void onEvent(Object event);
}
