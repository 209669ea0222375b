/*
 * Derives a check digit from 1 to 8 and a range index from the last hex characters of a token.
 * buildToken joins the two with a separator. buildCode reverses this: it scans the 41 numbers of
 * the given range for one whose last hex digit gives the check digit, and prefixes the current
 * time.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class AdCodeUtils {

    public static String buildCode(String token){
        String res = "";
        try {
            // A parse failure or a missing segment lands in the empty catch and yields an empty
            // string, and so does a range with no match. Example: seed 3 and index 2 scan 41..81.
            // 41 is hex 29 and '9' gives 2; 42 is hex 2a and 'a' gives 3, so the result is the
            // current millis followed by 2a.
            String[] split = token.split(StringDecoder.decode(new byte[]{-127}, new byte[]{-84, 10}));
            //第一段为目标校验位
            int mSeed = Integer.parseInt(split[0]);
            //计算sk的区间
            int aTokenLimitStart = (Integer.parseInt(split[1]) - 1) * 41;
            int aTokenLimitEnd = (aTokenLimitStart + 41) - 1;
            for (int sk = aTokenLimitStart; sk <= aTokenLimitEnd; sk++) {
                String aTokenStr = Integer.toHexString(sk);
                if (charToDigit(aTokenStr.charAt(aTokenStr.length() - 1)) == mSeed) {
                    return "" + System.currentTimeMillis() + aTokenStr;
                }
            }
        }catch (Exception e){
        }
        return res;
    }

    /**
     * 由token末尾字符计算校验位和区间序号
     */
    public static String buildToken(String token) {
        int checkDigit = checkDigitOf(token);
        int aTokenIndex = parseIndex(token);
        return checkDigit + StringDecoder.decode(new byte[]{-57}, new byte[]{}) + aTokenIndex;
    }

    public static int checkDigitOf(String aToken) {
        if (TextUtils.isEmpty(aToken) || aToken.length() < 1 ) {
            // 0x309 lies outside the 1 to 8 that charToDigit returns.
            return 0x309;
        } else {
            return charToDigit(aToken.charAt(aToken.length() - 1));
        }
    }

    public static int charToDigit(char c) {
        // Lowercase a-f are shifted to 10-15 before the modulo. Digits keep their char code, so
        // '0' gives 1 and '9' gives 2.
        if (c >= 97) {
            c -= 87;
        }
        try {
            return c % 8 + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int parseIndex(String aToken) {
        try {
            if (TextUtils.isEmpty(aToken) || aToken.length() < 3) {
                return 1;
            }
            char first = aToken.charAt(aToken.length() - 3);
            char second = aToken.charAt(aToken.length() - 2);
            char third = aToken.charAt(aToken.length() - 1);
            // Example: a token ending in 1ff is 511, and 511 / 41 = 12, so the index is 13.
            // buildCode's range for index n covers exactly the values that map to n here.
            int sk = (hexNum(first) * 16 * 16+ hexNum(second) * 16 +  hexNum(third)) / (41);
            //sk 最小为 1
            return sk + 1;
        } catch (Exception e) {
            return 1;
        }

    }

    public static int hexNum(char c) {
        if (c >= 97) {
            c -= 87;
        }
        try {
            return c % 16;
        } catch (Exception e) {
            return 1;
        }

    }
}
