/*
 * Stores the current wall-clock time in private shared preferences of the Application held by
 * AdCoreConfig, and later tells whether that stored time falls on the current calendar day.
 * recordToday writes the stamp and wasRecordedToday reads it back, so a caller can check first and
 * record after acting to get once-per-day behaviour. While no Application is set, recording does
 * nothing and the check answers false.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

public class DayStampHelper {
    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastDayKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void recordToday() {
        long t = System.currentTimeMillis();
        try {
            if (AdCoreConfig.getApplication() != null) {
                long now = Calendar.getInstance().getTimeInMillis();
                AdCoreConfig.getApplication()
                        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        .edit()
                        .putLong(lastDayKey, now)
                        .apply();
            }
        }
        finally {
            t = System.currentTimeMillis() - t;
            // The elapsed milliseconds are worked out in finally, so the comparison runs whether
            // the method returns or throws; the line is printed only above the fixed threshold.
            if (t > 1691034858666L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static boolean wasRecordedToday() {
        long t = System.currentTimeMillis();
        try {
            if (AdCoreConfig.getApplication() != null) {
                long lastDay = AdCoreConfig.getApplication()
                        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        .getLong(lastDayKey, 0);
                // Zero is the getLong default, so a stamp that was never written reads as "not
                // today".
                if (lastDay == 0) {
                    return false;
                }
                Calendar lastCalendar = Calendar.getInstance();
                lastCalendar.setTimeInMillis(lastDay);

                Calendar currentCalendar = Calendar.getInstance();
                // Both calendars use the default time zone, so a stamp from 23:50 on day 100
                // checked at 00:10 on day 101 gives false; the year test keeps day 100 of one year
                // from matching day 100 of another.
                return currentCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                        && currentCalendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR);
            }
            return false;
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858666L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
