/*
 * Stateless static number helpers. isNumeric checks digits, formatFileSize scales a byte count by
 * powers of 1024, maxOf finds the largest int, three methods format with decoded patterns, and
 * roundToOneDecimal rounds to one decimal. The rounding paths pass doubles through Double.toString
 * into BigDecimal and round HALF_UP.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtil {

    /**
     * null gives false, but an empty string gives true because the loop never runs.
     * Character.isDigit accepts any Unicode digit, while "-1" and "1.5" return false.
     */
    public static boolean isNumeric(String str) {
        long startTime = System.currentTimeMillis(); if (str == null) {long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return false;}
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return false;}
        }
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return true;
    }

    /**
     * 格式化文件大小
     *
     * @param size   字节数
     * @param len 小数点后保留的位数
     */
    public static String formatFileSize(double size, int len) {
        long startTime = System.currentTimeMillis(); double kb = 1024;
        double mb = kb * 1024;
        double gb = mb * 1024;
        double tb = gb * 1024;
        // The unit is the first one whose quotient drops below 1. Example: 1536 with len 2 gives
        // 1.5 KB, so the KB branch returns "1.50" plus its suffix.
        if (size / kb < 1) {
            // Below 1024, len is ignored and the raw double is printed, so 512 becomes "512.0"
            // plus the suffix. Negative sizes also land here.
            String r = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return r;
        } else if (size / mb < 1) {
            double d = size / kb;
            // Going through Double.toString keeps the short decimal form, so 2.675 rounds HALF_UP
            // to 2.68. A BigDecimal built from the binary value would give 2.67.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(d));
            String r = bigDecimal.setScale(len, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return r;
        } else if (size / gb < 1) {
            double d = size / mb;
            BigDecimal bigDecimal = new BigDecimal(Double.toString(d));
            String r = bigDecimal.setScale(len, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return r;
        } else if (size / tb < 1) {
            double d = size / gb;
            BigDecimal bigDecimal = new BigDecimal(Double.toString(d));
            String r = bigDecimal.setScale(len, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return r;
        } else {
            // Sizes of 1024 TB and more stay in TB, so 2048 TB prints as 2048 plus len decimals.
            double d = size / tb;
            double result1 = d;
            BigDecimal bigDecimal = new BigDecimal(Double.toString(result1));
            String r = bigDecimal.setScale(len, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{}); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return r;
        }
    }

    public static int maxOf(int[] array) {
        // The first element seeds the maximum, so an empty array throws
        // ArrayIndexOutOfBoundsException and null throws NullPointerException.
        long startTime = System.currentTimeMillis(); int i = array[0];
        for (int i1 : array) {
            if (i1 > i) i = i1;
        }
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return i;
    }

    public static String formatPrimary(double number) {
        // String.format without a Locale uses the default locale, so any locale-sensitive parts of
        // the output follow the device settings.
        long startTime = System.currentTimeMillis(); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    public static String formatSecondary(double number) {
        long startTime = System.currentTimeMillis(); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    public static String formatTertiary(double number) {
        long startTime = System.currentTimeMillis(); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    /**
     * 保留1位小数（四舍五入）
     */
    public static double roundToOneDecimal(double num) {
        // The string route gives exact HALF_UP on the written decimal: 0.05 becomes 0.1, and -0.05
        // becomes -0.1 because ties round away from zero.
        long startTime = System.currentTimeMillis(); BigDecimal bd = new BigDecimal(Double.toString(num));
        bd = bd.setScale(1, RoundingMode.HALF_UP);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return bd.doubleValue();
    }
}
