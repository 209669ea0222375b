/*
 * Fans ad events out to a fixed list of AdLoadStrategy instances and forwards whatever each one
 * reports to ActivateService. dispatch passes a loaded ad to every strategy's track, and
 * dispatchAll calls every strategy's report. In both, each strategy gets its own task on
 * CachedExecutor, and its callback tags the value with that strategy's getSourceId. A single
 * shared instance, created lazily through the holder class, owns the list.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.ActivateService;

import java.util.ArrayList;
import java.util.List;

public class AdStatsDispatcher implements StatsListener {
    /**
     * Filled only in the private constructor and never changed afterwards, so iterating it from
     * several threads needs no lock.
     */
    private final List<AdLoadStrategy> listeners = new ArrayList<AdLoadStrategy>();

    private AdStatsDispatcher() {
        // EcpmStatsCache is itself a strategy, and also the cache that AdRevenueTracker and
        // EcpmReporter post results to; list order fixes only the order in which tasks are
        // submitted.
        listeners.add(EcpmStatsCache.getInstance());
        listeners.add(new AdRevenueTracker());
        listeners.add(new EcpmReporter());
        listeners.add(new EcpmLoadListener());
        listeners.add(new CountingLoadListener());
        listeners.add(new AdShowCounter());
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, on first access to
     * InstanceHolder, under class-initialization locking.
     */
    public static AdStatsDispatcher getInstance() {
        long start = System.currentTimeMillis();
        AdStatsDispatcher instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858645L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void dispatch(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A null loader is dropped here, so no strategy's track receives null along this path.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1691034858645L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdLoadStrategy strategy: listeners) {
            // Each strategy is submitted as its own task, so the loop submits every strategy no
            // matter how any single track behaves.
            CachedExecutor.submit(() -> dispatchLoaded(strategy, loader));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858645L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchLoaded(AdLoadStrategy strategy, AdLoader loader) {
        long start = System.currentTimeMillis();
        // The callback captures the strategy, so the value sent to applyEcpm carries the id of the
        // strategy that produced it, e.g. 6 for EcpmReporter.
        strategy.track(loader, ecpm -> {
            long callbackStart = System.currentTimeMillis();
            ActivateService.getInstance().applyEcpm(strategy.getSourceId(), ecpm);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1691034858645L) {
                System.out.println(callbackElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858645L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dispatchAll() {
        long start = System.currentTimeMillis();
        for (AdLoadStrategy strategy: listeners) {
            CachedExecutor.submit(() -> dispatchStart(strategy));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858645L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchStart(AdLoadStrategy strategy) {
        long start = System.currentTimeMillis();
        strategy.report(ecpm -> {
            long callbackStart = System.currentTimeMillis();
            ActivateService.getInstance().applyEcpm(strategy.getSourceId(), ecpm);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1691034858645L) {
                System.out.println(callbackElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858645L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class InstanceHolder {
        private static final AdStatsDispatcher INSTANCE = new AdStatsDispatcher();
    }
}
