package com.telmeno.core.deviceActivate;

/**
 * The server's answer to the device activation (code 200 = success).
 */
public class DeviceActivateBean {
    public int code;
    public String activityChannel;
    public int attributionCount;
    public boolean isNatureChannel;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
