package com.syvetor.business.utils;

import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks abnormal for ads: an emulator or a rooted system.
 */
public class DeviceChecker {

    public static final int FLAG_EMULATOR = 1;
    public static final int FLAG_ROOTED = 2;

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su"};

    private DeviceChecker() {
    }

    /** The abnormal traits of the device, as {@link #FLAG_EMULATOR} and {@link #FLAG_ROOTED} bits. */
    public static int getDeviceFlag() {
        int flag = 0;
        if (isEmulator()) {
            flag |= FLAG_EMULATOR;
        }
        if (isRooted()) {
            flag |= FLAG_ROOTED;
        }
        return flag;
    }

    /** The device type that DeviceInfoUtils tells, as the ad core's parameters take it. */
    public static String getDeviceType() {
        return String.valueOf(DeviceInfoUtils.getDeviceType());
    }

    public static boolean isDeviceAbnormal() {
        return getDeviceFlag() != 0;
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    private static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
