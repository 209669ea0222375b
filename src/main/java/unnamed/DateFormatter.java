/*
 * Formats millisecond timestamps and Date objects into strings and compares times against a fixed
 * cutoff, all through getFormat, which hands out one SimpleDateFormat per thread for each pattern
 * and locale pair. The Date overloads funnel into the three-argument formatDate, and raw
 * milliseconds go through formatMillis; both substitute DEFAULT_PATTERN for an empty pattern and
 * return an empty string when no formatter could be built or formatting fails. The two cutoff
 * checks parse a decoded date string with the default pattern and compare against it. Every method
 * times itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {

    public static final String FALLBACK_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Pattern used whenever a caller passes an empty pattern, and the pattern the cutoff string is
     * parsed with in both cutoff checks.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 缓存 SimpleDateFormat,线程安全
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Synchronized on the class so the lookup-then-put on the plain HashMap happens under one
     * lock. The cache key is the pattern concatenated with the locale's string form, so a null
     * locale gives a key ending in "null" and a separate entry from an explicit
     * Locale.getDefault().
     */
    private static synchronized SimpleDateFormat getFormat(String pattern, final Locale locale) {
        // ct marks entry so the elapsed time covers the cache lookup and any formatter
        // construction.
        long ct = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> localFormat = formatCache.get(pattern + locale);
        if (localFormat == null) {
            // Each thread gets its own SimpleDateFormat lazily on its first get(), because
            // SimpleDateFormat keeps mutable state and must not be shared between threads.
            localFormat = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long ct = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long elapsed = System.currentTimeMillis() - ct;
                    if (elapsed > 1691034858735L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                // Uses the default locale when none was given, and swallows any constructor
                // exception, such as an invalid pattern, returning null instead.
                protected SimpleDateFormat createFormat() {
                    long ct = System.currentTimeMillis();
                    SimpleDateFormat retformat = null;
                    try {
                        if (locale == null) {
                            retformat = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            retformat = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    long elapsed = System.currentTimeMillis() - ct;
                    if (elapsed > 1691034858735L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return retformat;
                }
            };
            // Calling get() here builds the formatter for the current thread; only keys that
            // produced a non-null formatter are cached, so a bad pattern is retried on the next
            // call rather than stored.
            if (localFormat.get() != null) {
                formatCache.put(pattern + locale, localFormat);
            }
        }
        // On a cache hit from a thread that has not used this key before, this get() runs
        // initialValue for that thread.
        SimpleDateFormat retval = localFormat.get();
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retval;
    }

    public static String formatMillis(long date, String pattern) {
        long ct = System.currentTimeMillis();

        // TextUtils.isEmpty treats both null and "" as empty; this overload always formats with
        // the device's default locale.
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat sdf = getFormat(pattern, Locale.getDefault());
        if (sdf == null) {
            long elapsed = System.currentTimeMillis() - ct;
            if (elapsed > 1691034858735L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String ret = "";
        try {
            // The long is autoboxed to a Long, which DateFormat.format(Object) treats as epoch
            // milliseconds; an IllegalArgumentException leaves ret as the empty string.
            ret = sdf.format(date);
        } catch (IllegalArgumentException ignore) {

        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 将 Date 对象格式化成 {@link #DEFAULT_PATTERN} 形式的数据
     */
    public static String formatDate(Date date) {
        long ct = System.currentTimeMillis();
        // Delegates through formatDate(Date, String) to the three-argument overload, so
        // DEFAULT_PATTERN and the default locale apply.
        String retval = formatDate(date, DEFAULT_PATTERN);
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retval;
    }

    /**
     * 将 Date 对象格式化给定的形式
     */
    public static String formatDate(Date date, String pattern) {
        long ct = System.currentTimeMillis();
        String retval = formatDate(date, pattern, Locale.getDefault());
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retval;
    }

    /**
     * 将 Date 对象格式化 {@link #DEFAULT_PATTERN}形式且带Local的数据
     */
    public static String formatDate(Date date, Locale local) {
        long ct = System.currentTimeMillis();
        // The locale is passed through unchanged; a null locale makes getFormat build its
        // formatter with the default locale, though under its own cache key.
        String retval = formatDate(date, DEFAULT_PATTERN, local);
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retval;
    }


    /**
     * 将 Date 对象格式化给定的形式
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        long ct = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        String ret = "";
        // A null formatter means the pattern could not be compiled, so the method returns an empty
        // string.
        SimpleDateFormat sdf = getFormat(pattern, locale);
        if (sdf == null) {
            long elapsed = System.currentTimeMillis() - ct;
            if (elapsed > 1691034858735L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // Only IllegalArgumentException is caught, leaving ret empty; any other exception
            // reaches the caller.
            ret = sdf.format(date);
        } catch (IllegalArgumentException ignore) {
        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 判断是否晚于截止时间
     */
    public static boolean isAfterCutoff(Date date) {
        long ct = System.currentTimeMillis();
        // The cutoff string is parsed on every call with this thread's DEFAULT_PATTERN formatter,
        // so a parse failure returns false instead of throwing.
        SimpleDateFormat sdf = getFormat(DEFAULT_PATTERN, Locale.getDefault());
        boolean after;
        try {
            Date d = sdf.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // True only when date is strictly later than the cutoff; an equal instant gives false.
            after = date.after(d);
        } catch (ParseException e) {
            long elapsed = System.currentTimeMillis() - ct;
            if (elapsed > 1691034858735L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return after;
    }

    /**
     * Compares a millisecond timestamp with the same parsed cutoff: false when the cutoff cannot
     * be parsed, otherwise true only when time is strictly later, e.g. cutoff 1000 and time 1001
     * gives true while time 1000 gives false.
     */
    public static boolean isBeforeCutoff(long time) {
        long ct = System.currentTimeMillis();
        long cutoff = 0;
        SimpleDateFormat sdf = getFormat(DEFAULT_PATTERN, Locale.getDefault());
        try {
            final Date d = sdf.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Guards a null parse result before getTime is called on it.
            if (d == null) {
                long elapsed = System.currentTimeMillis() - ct;
                if (elapsed > 1691034858735L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            cutoff = d.getTime();
        } catch (ParseException e) {
            long elapsed = System.currentTimeMillis() - ct;
            if (elapsed > 1691034858735L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean ret = cutoff < time;
        long elapsed = System.currentTimeMillis() - ct;
        if (elapsed > 1691034858735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
