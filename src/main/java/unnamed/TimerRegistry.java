/*
 * Keeps one ElapsedTimer per string key in a single static map shared by all callers, and forwards
 * each static mark call to the timer under that key. createTimer must run first for a key: every
 * mark method looks up the timer and silently does nothing when it is absent, and getTimer returns
 * null. createTimer also derives the timer's anchor by tokenizing the key and parsing the first
 * token that carries a decoded prefix. Creating a timer again under the same key replaces the old
 * one and discards its marks.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * The map is static, so timers outlive any TimerRegistry instance. The HashMap has no
     * synchronization, and nothing in this class removes entries, so each distinct key stays
     * referenced.
     */
    private static Map<String, ElapsedTimer> timers = new HashMap<>();

    public TimerRegistry() {
    }

    /**
     * A null key fails in the StringTokenizer constructor with a NullPointerException before
     * anything is stored.
     */
    public static void createTimer(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = new ElapsedTimer();
        // Splits the key on the characters of the decoded delimiter string. Because returnDelims
        // is false, delimiters never appear as tokens, and empty pieces between adjacent
        // delimiters are skipped.
        StringTokenizer tokenizer = new StringTokenizer(key, StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // The anchor is taken from the first token carrying the prefix; 0 if none parses
        long anchor = 0L;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // Only the first token that starts with the decoded prefix is examined; the break
            // stops the loop, so later matching tokens are ignored.
            if (token != null && token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace removes every occurrence of the prefix in the token, not only the
                    // leading one, before parsing. A token of the prefix plus 42 gives anchor 42,
                    // while the prefix plus 4x2 fails to parse.
                    anchor = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                } catch (Exception e) {
                    // A token that matches the prefix but does not parse still ends the search,
                    // leaving the anchor at 0 instead of trying later tokens.
                    anchor = 0L;
                }
                break;
            }
        }

        timer.setAnchor(anchor);
        // put replaces any timer already held under this key, so that timer's earlier marks are
        // lost.
        timers.put(key, timer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns null when createTimer has not been called for this key; callers must check before
     * reading elapsed values.
     */
    public static ElapsedTimer getTimer(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return timer;
    }

    /**
     * Unknown keys are ignored without error. A mistyped key or a missing createTimer call records
     * nothing, and this only shows when getTimer returns null.
     */
    public static void markStart(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markStart();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Every per-interval forwarder below uses the same null-guarded lookup. An interval's begin
     * and end must be marked with the same key to pair up in one timer.
     */
    public static void markFirstBegin(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markFirstBegin();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markFirstEnd(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markFirstEnd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markSecondBegin(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markSecondBegin();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markThirdBegin(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markThirdBegin();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markThirdEnd(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markThirdEnd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markSecondEnd(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markSecondEnd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markFourthBegin(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markFourthBegin();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markFourthEnd(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markFourthEnd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markFifthBegin(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markFifthBegin();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markFifthEnd(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markFifthEnd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markSixthBegin(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markSixthBegin();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markSixthEnd(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markSixthEnd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markSeventhBegin(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markSeventhBegin();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void markSeventhEnd(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markSeventhEnd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Records the regular end on the keyed timer; that timer's elapsedTotal then uses it if it
     * lies after the start mark.
     */
    public static void markEnd(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markEnd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Records the fallback end, which the timer uses only when the regular end is missing or not
     * after the start.
     */
    public static void markAltEnd(String key) {
        long startTime = System.currentTimeMillis();
        ElapsedTimer timer = timers.get(key);
        if (timer != null) {
            timer.markAltEnd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
