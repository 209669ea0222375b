/*
 * Formats time values as text. formatElapsed picks a wording by how long ago a timestamp was, and
 * formatDuration splits a length of time into hours, minutes and seconds, padding each through
 * formatCount. All patterns and fixed texts come from decoded strings.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具类.
 */
public class TimeUtils2 {

    public static final long ONE_MINUTE_MS = 60 * 1000;
    public static final long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;
    /**
     * This is 86,400,000 ms; formatElapsed's thresholds are these three constants.
     */
    public static final long ONE_DAY_MS = 24 * ONE_HOUR_MS; // 24 小时

    /**
     * 按距当前时间的间隔格式化时间戳: 一分钟之内、一小时之内(按分钟)、一天之内(按小时)分别返回对应字符串,
     * 超过一天则按日期格式输出.
     */
    public static String formatElapsed(long millisReported) {
		long startTime = System.currentTimeMillis();

		// A timestamp in the future gives a negative delta, which falls into the first branch.
		long millisDeltaMs = System.currentTimeMillis() - millisReported;
        if (millisDeltaMs < ONE_MINUTE_MS) {
			String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1691034858873L) {
				System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return str;
        }
        else
        if (millisDeltaMs < ONE_HOUR_MS) {
            // The division truncates; for example, 150,000 ms gives 2 minutes.
            int minutes = (int) (millisDeltaMs / 1000 / 60);

			String str = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);

			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1691034858873L) {
				System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return str;
        }
        else
        if (millisDeltaMs < ONE_DAY_MS) {
            // This also truncates; for example, 7,199,999 ms gives 1 hour.
            int hours = (int) (millisDeltaMs / 1000 / 60 / 60);

			String str = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), hours);

			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1691034858873L) {
				System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return str;
        }
        else {
            // From a full day onward, the reported timestamp itself is formatted, not the delta,
            // using the default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

			String str0 = format.format(millisReported);

			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1691034858873L) {
				System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return str0;
        }
    }

    public static String formatCount(int i) {
		long startTime = System.currentTimeMillis();

		// Values under 10, negatives included, go through the decoded pattern; all others are
		// written as plain decimal.
		String str = i < 10 ? String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),i)
                : Integer.toString(i);

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034858873L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return str;
    }

    /**
     *  格式化时间
     */
    public static String formatDuration(long millis) {
		long startTime = System.currentTimeMillis();

		// Zero and negative lengths return one fixed text instead of a formatted time.
		if(millis <= 0){

			String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1691034858873L) {
				System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return str;
		}

		// Hours are not wrapped at 24. For example, 3,725,000 ms gives hour 1, minute
		// 125,000/60,000 = 2 and second 5,000/1,000 = 5, and any leftover milliseconds are
		// dropped.
		int hour = (int) (millis / (60 * 60 * 1000));
		int minute = (int) ((millis % (60 * 60 * 1000)) / (60 * 1000));
		int second = (int) ((millis % (60 * 1000)) / 1000);
		// Locale.CHINA fixes the number formatting regardless of the device locale.
		String str0 = String.format(Locale.CHINA, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), formatCount(hour), formatCount(minute), formatCount(second));

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034858873L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return str0;
    }


}
