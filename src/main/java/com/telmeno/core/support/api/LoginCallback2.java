package com.telmeno.core.support.api;

/**
 * Called when a tourist's play time is up and the app has to close.
 */
public interface LoginCallback2 {
    void onTouristTimeoutAndExitApp();
}
