package com.syvetor.vipgift;

/**
 * The result of device activation at launch.
 */
public interface LaunchCallback {

    void onSuccess();

    void onFail();
}
