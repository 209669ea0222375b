package com.telmeno.core.deviceActivate;

/**
 * Answer of the device activation request, called on the main thread.
 * A failed request answers with a bean whose code is not 200.
 */
public interface DeviceActivateCallback {
    void onResult(DeviceActivateBean activateBean);
}
