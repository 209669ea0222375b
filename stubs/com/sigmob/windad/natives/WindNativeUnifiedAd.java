/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; loadAd answers on the main looper with one plain native ad (onAdLoad).
 */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

import adsdk.AdPage;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;
    private String bidToken;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdPage.post(() -> listener.onAdLoad(Collections.singletonList(new WindNativeAdData()), request.getPlacementId()));
    }

    /** Loads the ad a server-side bid won. */
    public void loadAd(String bidToken) {
        this.bidToken = bidToken;
        loadAd();
    }

    public void destroy() {
        listener = null;
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> ads, String placementId);
    }
}
