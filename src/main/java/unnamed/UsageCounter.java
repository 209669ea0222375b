/*
 * Keeps usage data for this install in a PrefsStore held by a lazily created singleton: counters,
 * a timestamp, a running total for each day and a group of session settings. Every method reads or
 * writes store entries whose keys are decoded at each call, then times itself and prints the gap
 * only when it exceeds a fixed constant. Callers reach it through getInstance. The constructor
 * opens the store with the application held by AdCoreConfig, so that must be available before the
 * first call. markEvent builds on getCount, while incrementDailyCount keeps its own day-stamped
 * string entry.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

/**
 * 用户使用计数类
 * 用于记录用户的使用次数和相关统计信息
 */
public class UsageCounter {

    private static final class Keys {
        private static final String keyFirst = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keySecond = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyThird = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyFourth = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyFifth = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keySixth = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keySeventh = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyEighth = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String keyNinth = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String keyTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static boolean enabled = false;

    private static UsageCounter instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UsageCounter getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new UsageCounter();
        }
        UsageCounter inst = instance;
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inst;
    }

    private PrefsStore store;

    /**
     * Private, so getInstance is the only way to obtain one; the store name is decoded once, here.
     */
    private UsageCounter() {
        store = new PrefsStore(AdCoreConfig.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * True only when the stored long is strictly positive, so zero and negative values both give
     * false.
     */
    public boolean hasCount() {
        long start = System.currentTimeMillis();
        boolean has = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    /**
     * Writes zero into two long entries and one int entry; nothing is removed from the store.
     */
    public void resetCounters() {
        long start = System.currentTimeMillis();
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stamps the current time first, then reads the count through getCount and writes it back plus
     * one, so a stored 4 becomes 5.
     */
    public void markEvent() {
        long start = System.currentTimeMillis();
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        int count = getCount();
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count + 1);
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike hasCount this tests for any nonzero value, so a negative stored long also returns
     * true.
     */
    public boolean hasValue() {
        long start = System.currentTimeMillis();
        boolean value = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0;
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the stored int unchanged; no default or range check is applied here.
     */
    public int getCount() {
        long start = System.currentTimeMillis();
        int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Strictly greater than zero, so 0 and markers such as the -1 written elsewhere in this class
     * both give false.
     */
    public boolean hasPositiveCount() {
        long start = System.currentTimeMillis();
        boolean result = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same read pattern as getCount: the int under its key is returned as stored.
     */
    public int readCount() {
        long start = System.currentTimeMillis();
        int ret = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Overwrites the stored int with i as given, including zero or negative values.
     */
    public void setCount(int i) {
        long start = System.currentTimeMillis();
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read, add, write: with 10 stored and count 5 the entry becomes 15 and 15 is returned; a
     * negative count lowers the total.
     */
    public long addToTotal(int count) {
        long start = System.currentTimeMillis();
        long sum = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sum += count;
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), sum);
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sum;
    }

    /**
     * Keeps a running total for the current day in one string entry holding the day of year, a
     * separator and the total. If day 120 with 7 is stored, a call on day 120 with count 3 stores
     * and returns 10, while a call on day 121 starts over and stores and returns 3.
     */
    public long incrementDailyCount(int count) {
        long start = System.currentTimeMillis();
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // 处理每个标记周期对应的count计数。

        String data = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long count1 = count;
        long result = count1;
        // With no stored entry, whether null or empty, the day starts fresh with count as its
        // total.
        if (TextUtils.isEmpty(data)) {
            // 空就直接重置了count，
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dayOfYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + count1);
        } else {
            // A missing second part or a non-numeric part throws, and the exception is caught; any
            // value that failed to parse keeps its default, today's day for storedDay and count
            // for count2.
            String[] strings = data.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long count2 = count1;
            int storedDay = dayOfYear;
            try {
                storedDay = Integer.parseInt(strings[0]);
                count2 = Long.parseLong(strings[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // result starts as the new count alone, which is what stands when the stored day
            // differs.
            long count3 = count1;
            result = count3;

            // Only a matching day of year adds the previous total; any other day discards it.
            if (dayOfYear == storedDay) {
                result = count2 + count1;
            }

            // The entry is rewritten with today's day in both branches, so the next call compares
            // against this day.
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dayOfYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        }

        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so this is false when the entry is
     * absent or holds an empty string.
     */
    public boolean hasDate() {
        long start = System.currentTimeMillis();
        boolean result = !TextUtils.isEmpty(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the three strings, the int and the boolean, each under its own decoded key, passing
     * the strings to PrefsStore as given.
     */
    public void saveSettings(String token, String deviceId, String sessionKey, int times, boolean enabled2) {
        long start = System.currentTimeMillis();
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionKey);
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), times);
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled2);
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the string exactly as PrefsStore gives it, with no default applied here; getDeviceId
     * and getSessionKey below follow the same pattern.
     */
    public String getToken() {
        long start = System.currentTimeMillis();
        String string = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getDeviceId() {
        long start = System.currentTimeMillis();
        String string = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getSessionKey() {
        long start = System.currentTimeMillis();
        String string = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Three string entries are blanked with empty strings rather than removed, so they still exist
     * but read as empty. An int is set to -1 and a long to zero, and only the last entry is
     * deleted outright.
     */
    public void clearAll() {
        long start = System.currentTimeMillis();

        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        store.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets a single int entry to -1, which is below zero, so a strictly positive check on that
     * entry returns false.
     */
    public void resetMarker() {
        long start = System.currentTimeMillis();
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires the entry both to exist and to hold true; the contains check makes an absent entry
     * give false without relying on getBoolean's default.
     */
    public boolean isReady() {
        long start = System.currentTimeMillis();
        boolean result = store.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long gap = System.currentTimeMillis() - start;
        if (gap > 1691034859063L) {
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
