package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * One of the eCPM and revenue counters AdStatsDispatcher tells of each shown ad: track gets the shown ad's
 * loader, report the show itself; what a counter reports goes to the server under its source id.
 */
public interface AdLoadStrategy {
    void track(AdLoader loader, EcpmCallback callback);

    void report(EcpmCallback callback);

    int getSourceId();
}
