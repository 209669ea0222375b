/*
 * Fans calls out to a fixed list of EventTracker handlers, a RateLimiter followed by a
 * DailyQuotaTracker, held in one lazily created shared hub. Admission checks stop at the first
 * handler that refuses, while impressions and events reach every handler. Handlers write their
 * logs back through the shared hub.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class TrackerHub {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed hub.
     */
    private static volatile TrackerHub instance;
    private ArrayList<EventTracker> handlers = new ArrayList<>();

    public TrackerHub() {
        // This order decides which refusal code tryAcquire reports when both handlers would
        // refuse.
        handlers.add(new RateLimiter());
        handlers.add(new DailyQuotaTracker());
    }

    public static TrackerHub getInstance() {
        long ms = System.currentTimeMillis();

        // The second check inside the lock stops two racing threads from each creating a hub.
        if (instance == null) {
            synchronized (TrackerHub.class) {
                if (instance == null) {
                    instance = new TrackerHub();
                }
            }
        }
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858538L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    public void configure(int hourlyMax, int dailyMax, int intervalSec, List<String> blocked) {
        long ms = System.currentTimeMillis();
        for (EventTracker h : handlers) {
            // RateLimiter takes the first two arguments as its window seconds and maximum count;
            // DailyQuotaTracker gets the interval and blocked list.
            if (h instanceof RateLimiter) {
                ((RateLimiter) h).configure(hourlyMax, dailyMax);
            } else if (h instanceof DailyQuotaTracker) {
                ((DailyQuotaTracker) h).configure(intervalSec, blocked);
            }
        }
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858538L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int tryAcquire(String name, String source, String sceneCode, boolean sendEvent, boolean skipLimit) {
        long ms = System.currentTimeMillis();
        for (EventTracker h : handlers) {
            int code = h.tryAcquire(name, source, sceneCode, sendEvent, skipLimit);
            // A positive code is a refusal and returns at once, skipping later handlers; 0 from
            // every handler admits.
            if (code > 0) {
                long l = System.currentTimeMillis() - ms;
                if (l > 1691034858538L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return code;
            }
        }
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858538L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    public void onImpression(String name, String source, String sceneCode) {
        long ms = System.currentTimeMillis();
        for (EventTracker h : handlers) {
            h.onImpression(name, source, sceneCode);
        }
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858538L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onEvent(String name, String source, String sceneCode, int errCode, String errMsg) {
        long ms = System.currentTimeMillis();
        for (EventTracker h : handlers) {
            h.onEvent(name, source, sceneCode, errCode, errMsg);
        }
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858538L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Prepends a fixed string to the tag before passing both to LogUtils2.info.
     */
    public void log(String prefix, String msg) {
        long ms = System.currentTimeMillis();
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix, msg);
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858538L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
