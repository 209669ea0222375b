/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; loadAd answers on the main looper with
 * onInterstitialAdPreLoadSuccess, onInterstitialAdLoadSuccess. show puts a plain full-screen View over the activity in
 * front: onInterstitialAdPlayStart; when its video ends, or its button skips it, onInterstitialAdPlayEnd; a click on it
 * is onInterstitialAdClicked; the button after the video closes the page (onInterstitialAdClosed).
 */
package com.sigmob.windad.interstitial;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import adsdk.AdPage;

import java.util.HashMap;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private String bidToken;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        AdPage.post(() -> {
            ready = true;
            listener.onInterstitialAdPreLoadSuccess(id);
            listener.onInterstitialAdLoadSuccess(id);
        });
    }

    /** Loads the ad a server-side bid won. */
    public void loadAd(String bidToken) {
        this.bidToken = bidToken;
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        String id = request.getPlacementId();
        Activity activity = WindAds.sharedAds().getFrontActivity();
        if (activity == null) {
            listener.onInterstitialAdPlayError(new WindAdError(600, "no activity in front"), id);
            return;
        }
        ready = false;
        new AdPage() {
            @Override
            protected void onShown() {
                listener.onInterstitialAdPlayStart(id);
            }

            @Override
            protected void onClick() {
                listener.onInterstitialAdClicked(id);
            }

            @Override
            protected void onPlayEnd() {
                listener.onInterstitialAdPlayEnd(id);
            }

            @Override
            protected void onSkip(long playedMs) {
                listener.onInterstitialAdPlayEnd(id);
            }

            @Override
            protected void onClose() {
                listener.onInterstitialAdClosed(id);
            }
        }.showOver(activity, AdPage.VIDEO_MS);
    }

    public void destroy() {
        ready = false;
    }
}
