/*
 * Limits how many tracked requests may start within a sliding time window, counting both requests
 * still awaiting their outcome and those that finished recently. An impression puts a key built
 * from name and source into a pending set. A later matching event moves it out of that set and
 * records its completion time. Each admission check drops completions older than the window, then
 * refuses with code 6 once completions plus pending keys reach the maximum.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RateLimiter implements EventTracker {
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Impressions still waiting for their event; as a set, repeated impressions for the same name
     * and source count once.
     */
    private Set pendingKeys = new HashSet<>();
    /**
     * Completion times from SystemClock.elapsedRealtime, only ever appended, so the oldest entry
     * sits at the head.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * Stays false until configure gets a positive window and a positive maximum; while false every
     * public method returns at once.
     */
    private boolean enabled = false;

    /**
     * Replaces both limits and logs them. A zero or negative value for either disables the
     * limiter, e.g. configure(3600, 0); pending keys and timestamps are kept.
     */
    public void configure(int windowSeconds, int maxCount) {
        long ms = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        this.enabled = windowSeconds > 0 && maxCount > 0;
        TrackerHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{89, -13, 60, -86, 44, -32}, new byte[]{}) : StringDecoder.decode(new byte[]{107, -57, 61, -85, 25, -17}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 to admit and 6 to refuse. Disabled state, a source that does not match the
     * expected value, or sendEvent set all admit without counting.
     */
    @Override
    public int tryAcquire(String name, String source, String sceneCode, boolean sendEvent, boolean skipLimit) {
        long ms = System.currentTimeMillis();
        if (!enabled) {
            long l = System.currentTimeMillis() - ms;
            if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
            long l = System.currentTimeMillis() - ms;
            if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        if (sendEvent) {
            long l = System.currentTimeMillis() - ms;
            if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }

        // Stale completions must go first, or requests finished outside the window would keep
        // blocking new ones.
        trimExpired();
        // E.g. maxCount 5 with three recent completions and two pending impressions gives 5, which
        // reaches the limit and returns 6.
        int currentCount = timestamps.size() + pendingKeys.size();
        StringBuffer statusLog = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        statusLog.append(name);
        statusLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        statusLog.append(timestamps.size());
        statusLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        statusLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        statusLog.append(pendingKeys.size());
        statusLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Completed plus pending requests within the window reached the limit
        if (currentCount >= maxCount) {
            statusLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            TrackerHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), statusLog.toString());
            long l = System.currentTimeMillis() - ms;
            if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 6;
        }

        // Admitting records nothing here; the count grows only through onImpression and onEvent.
        TrackerHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), statusLog.toString());
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Adds a pending key only when enabled and sceneCode matches; it counts against the limit
     * until onEvent clears it.
     */
    @Override
    public void onImpression(String name, String source, String sceneCode) {
        long ms = System.currentTimeMillis();
        if (!enabled) {
            long l = System.currentTimeMillis() - ms;
            if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sceneCode)) {
            long l = System.currentTimeMillis() - ms;
            if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String key = buildKey(name, source);
        pendingKeys.add(key);
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A timestamp is recorded only if the matching key was pending, so an event without a prior
     * impression changes nothing; errCode and errMsg are ignored.
     */
    @Override
    public void onEvent(String name, String source, String sceneCode, int errCode, String errMsg) {
        long ms = System.currentTimeMillis();
        if (!enabled) {
            long l = System.currentTimeMillis() - ms;
            if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sceneCode)) {
            long l = System.currentTimeMillis() - ms;
            if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String key = buildKey(name, source);
        if (pendingKeys.remove(key)) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Pops while the head is at least windowSeconds * 1000 ms old: with a 3600 s window, an entry
     * at 10,000 ms goes once elapsedRealtime reaches 3,610,000. Stopping at the first younger
     * entry is enough because later entries are never older.
     */
    private void trimExpired() {
        long ms = System.currentTimeMillis();
        Long first = timestamps.peekFirst();
        while (first != null && (SystemClock.elapsedRealtime() - first) >= windowSeconds * 1000) {
            timestamps.poll();
            first = timestamps.peekFirst();
        }
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * onImpression and onEvent must build identical keys for the pending entry to be found and
     * removed.
     */
    private String buildKey(String name, String source) {
        long ms = System.currentTimeMillis();
        String result = name + StringDecoder.decode(new byte[]{}, new byte[]{}) + source;
        long l = System.currentTimeMillis() - ms;
        if (l > 1691034858539L)  System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
