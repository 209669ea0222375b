/*
 * Passes on the eCPM of loaded ads whose position type is 5, after routing it through
 * EcpmStatsCache, and gives the resulting value to the callback as a string. Only track does work;
 * report is a no-op, and getSourceId returns 6, which the dispatcher attaches to each forwarded
 * value.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReporter implements AdLoadStrategy {
    private final static String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    @Override
    public void track(AdLoader loader, EcpmCallback callback) {
        long start = System.currentTimeMillis();
        // Null loaders are ignored, and any position type other than 5 produces no callback at
        // all.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1691034858646L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loader.getPositionType() == 5) {
            // posId is captured for the cache callback, which uses it only for logging.
            String posId = loader.getPositionId();
            EcpmStatsCache.getInstance().postResult(loader.getEcpm(), (ecpm) -> {
                EcpmReporter.reportEcpm(posId, callback, ecpm);
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858646L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the position and value and forwards ecpm.toString(); BigDecimal.toString switches to
     * scientific notation for very small values, e.g. 0.0000001 becomes "1E-7", so receivers see
     * that form.
     */
    private static void reportEcpm(String posId, EcpmCallback callback, BigDecimal ecpm) {
        long start = System.currentTimeMillis();
        LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + posId);
        //上报最新的ecpm
        LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + ecpm.toString());
        callback.onEcpm(ecpm.toString());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858646L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(EcpmCallback callback) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858646L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858646L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 6;
    }
}
