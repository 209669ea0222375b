package cn.tongdun.android.shell.inter;

/**
 * Stand-in for the Tongdun device-fingerprint SDK (not on Maven Central): answers the device's id after init.
 */
public interface FMCallback {
    void onEvent(String deviceId);
}
