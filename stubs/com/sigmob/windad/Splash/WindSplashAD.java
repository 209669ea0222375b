/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; loadAd answers on the main looper with onSplashAdLoadSuccess.
 * show(container) puts a plain View in the container: on screen onSplashAdShow; a click on it is onSplashAdClick;
 * after its countdown onSplashAdClose; its button skips (onSplashAdSkip, onSplashAdClose).
 */
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import adsdk.AdPage;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private String bidToken;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        AdPage.post(() -> {
            ready = true;
            listener.onSplashAdLoadSuccess(request.getPlacementId());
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

    public void show(ViewGroup container) {
        ready = false;
        String id = request.getPlacementId();
        AdPage page = new AdPage() {
            @Override
            protected void onShown() {
                listener.onSplashAdShow(id);
            }

            @Override
            protected void onClick() {
                listener.onSplashAdClick(id);
            }

            @Override
            protected void onPlayEnd() {
                listener.onSplashAdClose(id);
            }

            @Override
            protected void onSkip(long playedMs) {
                listener.onSplashAdSkip(id);
                listener.onSplashAdClose(id);
            }
        };
        container.addView(page.viewShownWhenAttached(container.getContext(), true, AdPage.SPLASH_MS));
    }

    public void destroy() {
        ready = false;
    }
}
