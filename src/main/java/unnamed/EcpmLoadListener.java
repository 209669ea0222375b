/*
 * For ad position types 6 and 4, hands the loader's eCPM to the shared EcpmStatsCache. When the
 * cache delivers a value to the lambda, the lambda logs the position id and passes that value as a
 * string to the caller's EcpmCallback. track returns right after posting, so when the callback
 * runs depends on postResult. report does nothing, and getSourceId returns 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class EcpmLoadListener implements AdLoadStrategy {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void report(EcpmCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858647L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(AdLoader adLoader, EcpmCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader is ignored, so the callback is never called for it.
        if (adLoader == null) {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1691034858647L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Other position types return without touching the cache or the callback.
        if (positionType == 6 ||
                positionType == 4) {
            // The lambda captures adLoader and callback, which keeps both reachable until the
            // cache runs it. What gets reported is the value postResult hands to the lambda, not
            // getEcpm() read directly.
            EcpmStatsCache.getInstance().postResult(adLoader.getEcpm(), (ecpm) -> {
                long startTime = System.currentTimeMillis();
                String id = adLoader.getPositionId();
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
                // ecpm must be non-null, since toString is called on it for both the log line and
                // the callback.
                callback.onEcpm(ecpm.toString());
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1691034858647L) {
                    System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858647L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858647L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }


}
