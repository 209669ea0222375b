/*
 * Holds the app's build-time settings as public static constants: string settings, debug and
 * logging flags, a build type, an attempt count, a version name, a size limit, two server
 * addresses and a threshold. The String, int and boolean fields are compile-time constants, so the
 * Java compiler copies their values into every class that reads them, and a change here takes
 * effect only after those classes are recompiled.
 */
package com.syvetor.vipgift;

public final class AppConstants {

    public static final String configA = "";

    public static final String configB = "";

    public static final String configC = "";

    public static final String configD = "";

    public static final String configE = "";

    public static final String configF = "";

    public static final String configG = "20";

    public static final String configH = "20000";

    public static final String configI = "30085";

    public static final String configJ = "";

    public static final String configK = "20021";

    public static final String configL = "";

    public static final String configM = "";

    public static final String configN = "";

    public static final String configO = "";

    public static final String configP = "";

    public static final String configQ = "";

    public static final String configR = "";

    public static final String configS = "";

    public static final String configT = "";

    public static final String configU = "";

    public static final String configV = "";

    public static final String configW = "";

    public static final String configX = "";

    public static final String configY = "";

    public static final String configZ = "";

    public static final String configAa = "";

    public static final String configAb = "";

    public static final String configAc = "";

    public static final String configAd = "";

    public static final String configAe = "";

    public static final String configAf = "";

    public static final String configAg = "";

    public static final String configAh = "";

    /**
     * The two boolean flags and the build type are fixed here, so no runtime toggle can change
     * them.
     */
    public static final boolean debugEnabled = false;
    public static final String settingB = "";
    public static final String buildType = "release";
    public static final String settingD = "";
    public static final int maxAttempts = 100;
    public static final String versionName = "1.0.0";
    public static final String settingG = "";
    public static final String settingH = "";
    public static final String settingI = "";
    /**
     * Declared as a boxed Integer rather than an int, so unlike the String and primitive fields it
     * is not a compile-time constant: callers read it at run time, and an int context unboxes it.
     */
    public static final Integer sizeLimit = 2500000;
    public static final String settingK = "";
    public static final boolean logEnabled = false;
    public static final String settingM = "";
    public static final String settingN = "";
    public static final String settingO = "";
    public static final String settingP = "";
    public static final String settingQ = "";
    public static final String settingR = "";
    /**
     * Both server addresses hold the same value here, so code that switches to the backup reaches
     * the same host.
     */
    public static final String serverUrl = "https://host.example/";
    public static final String backupServerUrl = "https://host.example/";
    public static final String settingU = "";
    public static final String settingV = "";
    public static final String settingW = "";
    public static final String settingX = "";
    public static final String settingY = "";
    /**
     * Another boxed Integer, read at run time like sizeLimit.
     */
    public static final Integer dpThreshold = 225;
}
