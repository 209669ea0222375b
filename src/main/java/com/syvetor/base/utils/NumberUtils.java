/*
 * Checks and formats numbers. It offers a digit-only test, a size formatter that scales by 1024
 * through up to four steps, a maximum finder, fixed-format double output through decoded format
 * strings, and half-up rounding to one decimal.
 */
package com.syvetor.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {
    /**
     * Character.isDigit also accepts non-ASCII Unicode digits. An empty string returns true, and
     * signs or decimal points return false.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据文件大小动态显示文件大小
     * @param fileS
     * @param offset 保留几位小数
     * @return
     */
    public static String formatFileSize(double fileS, int offset) {
        // Divides by 1024 per step and stops at the first value below 1. For example, 1536 gives
        // kb 1.5 while mb is below 1, so with offset 1 the result is "1.5" plus the kilobyte-level
        // suffix.
        double kb = fileS / 1024;
        if (kb < 1) {
            return fileS + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Building from Double.toString rounds the decimal text rather than the binary value,
            // so 2.25 rounds half-up to 2.3 at one decimal.
            BigDecimal bg = new BigDecimal(Double.toString(kb));
            return bg.setScale(offset, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(mb));
            return bg.setScale(offset, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(gb));
            return bg.setScale(offset, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        BigDecimal bg = new BigDecimal(Double.toString(tb));
        return bg.setScale(offset, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 求得数组中最大的数字
     * @param nums
     * @return
     */
    public static int maxOf(int[] nums) {
        // nums must hold at least one element; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        int max = nums[0];
        for (int num : nums) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    public static String formatDouble(double value) {
        return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatDoubleOne(double value) {
        return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatDoubleTwo(double value) {
        return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static double roundToOneDecimal(double value) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(value));
        // For example, 0.15 becomes 0.2, because the decimal string "0.15" is rounded rather than
        // its binary value.
        return bigDecimal.setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
