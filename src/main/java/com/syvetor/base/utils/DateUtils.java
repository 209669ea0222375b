/*
 * Formats and parses dates and times. Each method builds a new SimpleDateFormat per call from a
 * decoded pattern string, using the default locale and time zone. Some methods format the device
 * clock and two format the time from ServerClock's singleton. The rest convert between Date, epoch
 * millis and strings, or do plain millisecond arithmetic.
 */
package com.syvetor.base.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 格式化当前时间
     *
     * @return 格式化后的字符串
     */
    public static String getCurrentDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 格式化服务器时间
     *
     * @return 格式化后的字符串
     */
    public static String getServerTime() {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the server-adjusted clock rather than the device clock; format accepts the long
        // millis as a Number.
        String timeString = formatter.format(ServerClock.getInstance().currentTimeMillis());
        return timeString;
    }

    /**
     * 格式化服务器时间
     *
     * @return 格式化后的字符串
     */
    public static String getServerDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String timeString = formatter.format(ServerClock.getInstance().currentTimeMillis());
        return timeString;
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateString = sdf.format(date);
        return dateString;
    }

    /**
     * 格式化时间
     */
    public static String formatDateTime(Date time) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String timeString = formatter.format(time);
        return timeString;

    }

    public static String getCurrentTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 格式化当前时间
     *
     * @return 格式化后的字符串
     */
    public static String getCurrentDateStamp() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * Two instants count as the same day when their formatted strings match, so the result depends
     * on the pattern's granularity and on the default time zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String date1 = formatter.format(time1);
        String date2 = formatter.format(time2);
        return date1.equals(date2);
    }

    public static Date parseDate(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsing with a ParsePosition does not throw; unparsable input returns null.
        return formatter.parse(dateString, new ParsePosition(0));
    }

    public static long parseDateMillis(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unparsable text makes parse return null, and getTime then throws NullPointerException,
        // so callers must pass text that matches the pattern.
        Date date = formatter.parse(dateString, new ParsePosition(0));
        //计算date距1970年1月1日0点0分0秒的时差(毫秒)
        long l = date.getTime();
        return l;
    }

    public static String formatMillis(long mills) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(new Date(mills));
    }

    public static String formatDuration(long milliseconds) {
        long dayMillis = 24 * 60 * 60 * 1000;
        // Drops whole days and then whole hours, leaving the remainder within the hour. For
        // example, 90,061,000 ms (1 d 1 h 1 min 1 s) leaves 61,000 ms and returns "1".
        milliseconds = milliseconds - (milliseconds / dayMillis) * dayMillis;
        long hourMillis = 60 * 60 * 1000;
        milliseconds = milliseconds - (milliseconds / hourMillis) * hourMillis;
        long minutes = milliseconds / (60 * 1000);
        return "" + minutes;
    }



    public static int daysBetween(Date earlyDate, Date lateDate) {
        // Integer division truncates toward zero and counts whole 24-hour blocks, not calendar
        // days. Dates 36 hours apart give 1, and a lateDate before earlyDate gives a negative
        // count.
        long days = (lateDate.getTime() - earlyDate.getTime()) / (1000 * 60 * 60 * 24);
        return (int) days;
    }


}
