/*
 * Decides, on each tryAcquire call, whether to return 5 or 0, using a set of keys that onEvent
 * fills and empties and that is cleared when the day of the month changes. configure must run
 * first: until it receives a non-empty whitelist, tryAcquire returns 0 and onEvent returns at
 * once. onEvent adds its playType to the set when ecpm is 20001 and bidToken matches the decoded
 * token, and removes it otherwise. tryAcquire looks up its own key argument in that set and, for
 * whitelisted bidIds, returns 5 with a probability of samplePercent percent. Both paths call
 * resetIfNewDay before reading or changing the set.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyQuotaTracker implements EventTracker {
  private final int eventCode = 20001;
  /**
   * Decoded once per instance at construction and compared with bidToken in onEvent to decide
   * between adding and removing a key.
   */
  private final String token = StringDecoder.decode(new byte[]{},
          new byte[]{});
  // 每天更新一次
  private int lastResetDay = -1;
  /**
   * Written only by onEvent (add or remove) and resetIfNewDay (clear), and read only by
   * tryAcquire; no locking guards these calls.
   */
  private Set<String> seenKeys = new HashSet<>();

  /**
   * Stays false until configure runs, so both tryAcquire and onEvent take their early-return paths
   * on a fresh instance.
   */
  private boolean enabled = false;

  /**
   * Read as a percentage: tryAcquire compares it with Random.nextInt(100), which yields 0 to 99.
   */
  private int samplePercent;

  /**
   * Kept by reference, so later changes the caller makes to the list also change which bidIds pass
   * the membership check in tryAcquire.
   */
  private List<String> whitelist;

  public void configure(int samplePercent, List<String> whitelist) {
    long startTime = System.currentTimeMillis();
    this.samplePercent = samplePercent;
    this.whitelist = whitelist;
    // An empty list disables tracking just as null does; for example, configure(50, emptyList)
    // leaves enabled false.
    this.enabled = whitelist != null && whitelist.size() > 0;
    // Null is replaced by a decoded placeholder so that the log line can still be built.
    String whitelistStr = whitelist != null ? whitelist.toString() : StringDecoder.decode(new byte[]{},
            new byte[]{});

    TrackerHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),

            StringDecoder.decode(new byte[]{},
                    new byte[]{}) + samplePercent
                    + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + whitelistStr + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{},
            new byte[]{}));
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858539L) {
      System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
  }

  @Override
  public int tryAcquire(String key, String playType, String bidId, boolean isFinalCancel, boolean newAdDownloaded) {
    long startTime = System.currentTimeMillis();
    if (!enabled) {
      long constructionEndTime = System.currentTimeMillis();
      if ((constructionEndTime - startTime) > 1691034858539L) {
          System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                  new byte[]{}));
      }
      return 0;
    }

    if (!StringDecoder.decode(new byte[]{},
            new byte[]{}).equals(playType)) {
        long constructionEndTime = System.currentTimeMillis();
        if ((constructionEndTime - startTime) > 1691034858539L) {
            System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return 0;
    }

    // The checks short-circuit left to right, so whitelist.contains is reached only with a
    // non-empty bidId and a non-null list.
    if (isFinalCancel || newAdDownloaded || TextUtils.isEmpty(bidId) || whitelist == null || !whitelist.contains(bidId)) {
      long constructionEndTime = System.currentTimeMillis();
      if ((constructionEndTime - startTime) > 1691034858539L) {
          System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                  new byte[]{}));
      }
      return 0;
    }
    // The set is reset before the lookup so that a key recorded on an earlier day cannot produce a
    // 5 today.
    resetIfNewDay();
    if (seenKeys.contains(normalizeKey(key))) {
      // A new Random is drawn on each hit. With samplePercent 30, the values 0 to 29 pass, about
      // 30 in 100 calls; a value of 0 or below never returns 5, and 100 or above always does.
      if (new Random().nextInt(100) < samplePercent) {
        TrackerHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + key);
        long constructionEndTime = System.currentTimeMillis();
        if ((constructionEndTime - startTime) > 1691034858539L) {
            System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return 5;
      }
      // This path is taken when the key is present but the draw fails; the message is logged and
      // the method falls through to return 0.
      TrackerHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
              new byte[]{}) + key);
    }
    long constructionEndTime = System.currentTimeMillis();
        if ((constructionEndTime - startTime) > 1691034858539L) {
            System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    return 0;
  }

  @Override
  public void onImpression(String key, String playType, String bidId) {
    // Accepts the impression but keeps no record of it; only the timing check runs.
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
        if ((constructionEndTime - startTime) > 1691034858539L) {
            System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
  }

  @Override
  public void onEvent(String key, String playType, String bidId, int ecpm, String bidToken) {
    long startTime = System.currentTimeMillis();
    if (!enabled) {
      long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858539L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
      return;
    }

    if (!StringDecoder.decode(new byte[]{},
            new byte[]{}).equals(bidId)) {
      long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858539L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
      return;
    }
    resetIfNewDay();

    // The literal 20001 is compared directly with ecpm. The first condition is evaluated first, so
    // the token comparison runs only for that ecpm value.
    if (20001 == ecpm && token.equals(bidToken)) {
      // Set.add returns false for a playType that is already present, so the log line is written
      // once per playType per day.
      if (seenKeys.add(normalizeKey(playType))) {
        TrackerHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + playType + "   " + key);
      }
    } else if (seenKeys.remove(normalizeKey(playType))) {
      TrackerHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
              new byte[]{}) + playType + "   " + key + ecpm + "  " + bidToken);
    }
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858539L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  /**
   * Called lazily by tryAcquire and onEvent rather than on a timer, so the set is cleared on the
   * first such call after the day changes.
   */
  private void resetIfNewDay() {
    long startTime = System.currentTimeMillis();
    Calendar instance = Calendar.getInstance();
    int currentDay = instance.get(Calendar.DATE);// 当前为本月第多少天
    // The first call only records the day, because the set starts empty and there is nothing to
    // clear.
    if (lastResetDay == -1) {
      lastResetDay = currentDay;
    } else if (lastResetDay != currentDay) {
      seenKeys.clear();
      lastResetDay = currentDay;
    }
    long constructionEndTime = System.currentTimeMillis();
        if ((constructionEndTime - startTime) > 1691034858539L) {
            System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
  }

  /**
   * Returns its argument unchanged, null included; HashSet accepts a null element, so the lookups
   * in tryAcquire and onEvent still work.
   */
  private String normalizeKey(String key) {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858539L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
    return key;
  }
}
