/*
 * Each run adds 10,000 to a daily counter in UsageCounter, converts the total to minutes and then
 * picks a time-limit dialog from AdConfig. Between 22:00 and 08:00 it shows dialog zero and stops
 * at once. Otherwise the count from readCount chooses a 90- or 180-minute limit, and reaching that
 * limit shows dialog one or two and stops the task.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;

/**
 * 夜间时段（22:00~08:00）及累计使用时长的检测任务
 */
class QuietHoursTask extends PeriodicTask {

    /**
     * Limit in minutes when readCount is above 100.
     */
    private static final int SHORT_DELAY_MINUTES = 90;
    /**
     * Limit in minutes when readCount is 100 or less.
     */
    private static final int LONG_DELAY_MINUTES = 180;

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        
        DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        checkAndReport();

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859067L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void checkAndReport() {
        long startTime = System.currentTimeMillis();
        
        Calendar calendar = Calendar.getInstance();
        int currHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Each run adds a fixed 10,000, which msToMinutes treats as milliseconds, so 540 runs
        // total 5,400,000 ms, or 90 minutes, whatever the real interval.
        long counted = UsageCounter.getInstance().incrementDailyCount(10_000);
        int totalMinutes = msToMinutes(counted);

        DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + currHour + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalMinutes);

        AdConfig manager = AdLoadManager.getInstance().getConfig();

        // The night check comes first, so at night the dialog is shown regardless of the minutes
        // used.
        if (isNightTime()) {
            DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            manager.showTimeLimitDialogZero();
            stop();

            long costMs = System.currentTimeMillis() - startTime;

            if (costMs > 1691034859067L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // This is the same readCount value that the countdown task treats as remaining seconds.
        // Only values above 100 select the shorter limit.
        int threshold = UsageCounter.getInstance().readCount();
        boolean workHours = threshold > 100;
        if (workHours) {
            // For example, 90 minutes used with readCount 150 shows dialog one. With readCount 50,
            // the task keeps running until 180 minutes.
            if (totalMinutes >= SHORT_DELAY_MINUTES) {

                DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                manager.showTimeLimitDialogOne();
                stop();
            }
        } else {
            if (totalMinutes >= LONG_DELAY_MINUTES) {

                DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                manager.showTimeLimitDialogTwo();
                stop();
            }
        }

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isNightTime() {
        long startTime = System.currentTimeMillis();
        
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 22, 23 and 0 through 7 count as night, while 08:00 is already day.
        boolean isNightTime = hour >= 22 || hour < 8;

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isNightTime;
    }

    private int msToMinutes(long ms) {
        long startTime = System.currentTimeMillis();
        
        if (ms == 0){

            long costMs = System.currentTimeMillis() - startTime;

            if (costMs > 1691034859068L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        };

        // Integer division truncates, so 179,999 ms gives 2 minutes. A cast above int range would
        // wrap, which needs over 2^31 minutes.
        int it = (int) (ms / 1000 / 60);

        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859068L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return it;
    }
}
