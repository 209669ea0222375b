package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Hears each shown ad: dispatch with the shown ad's loader (its eCPM), dispatchAll for the show itself.
 */
public interface StatsListener {
    void dispatch(AdLoader loader);

    void dispatchAll();
}
