/*
 * Vibrates the device through the Vibrator system service, either once for a number of
 * milliseconds or following an on/off pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {
    /**
     * 震动一次
     *
     * @param duration 震动时间长度
     */
    public static void vibrate2(Context context, long duration) {
        Vibrator vibrator = (Vibrator) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(duration);
    }

    /**
     * 按照指定的模式去震动
     *
     * @param pattern 震动模式
     * @param isRepeat 是否重复震动
     * @param repeat 重复时从数组的哪个下标开始循环
     */
    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // -1代表不重复，如果为0，代表从数组下标0开始一直循环，如果为1，代表从数组下标1开始循环
        vibrator.vibrate(pattern, isRepeat ? repeat : -1);
    }
}
