package com.syvetor.base.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Formats dates by {@link DateStyle} and counts days between day strings.
 */
public class DateUtils {

    private DateUtils() {
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    /** The day of the date, as {@link DateStyle#YYYY_MM_DD}. */
    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Days from the second day to the first (both {@link DateStyle#YYYY_MM_DD}); -1 when one can't be read.
     */
    public static int daysBetween(String date, String otherDate) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
        try {
            long diff = format.parse(date).getTime() - format.parse(otherDate).getTime();
            return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return -1;
        }
    }
}
