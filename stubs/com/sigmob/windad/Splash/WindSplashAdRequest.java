/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; a splash request.
 */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {
    private boolean disableAutoHideAd;
    private int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disable) {
        this.disableAutoHideAd = disable;
    }

    /** Seconds the load may take. */
    public void setFetchDelay(int seconds) {
        this.fetchDelay = seconds;
    }
}
