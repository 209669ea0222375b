/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; loadAd answers on the main looper with onRewardAdPreLoadSuccess,
 * onRewardAdLoadSuccess. show puts a plain full-screen View over the activity in front: onRewardAdPlayStart; when the
 * video ends onRewardAdPlayEnd then onRewardAdRewarded; a click on it is onRewardAdClicked; its button skips while the
 * video plays (onRewardAdPlayEnd, then onRewardAdRewarded without the reward) and afterwards closes the page (onRewardAdClosed).
 */
package com.sigmob.windad.rewardVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import adsdk.AdPage;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private String bidToken;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        AdPage.post(() -> {
            ready = true;
            listener.onRewardAdPreLoadSuccess(id);
            listener.onRewardAdLoadSuccess(id);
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
            listener.onRewardAdPlayError(new WindAdError(600, "no activity in front"), id);
            return;
        }
        ready = false;
        new AdPage() {
            @Override
            protected void onShown() {
                listener.onRewardAdPlayStart(id);
            }

            @Override
            protected void onClick() {
                listener.onRewardAdClicked(id);
            }

            @Override
            protected void onPlayEnd() {
                listener.onRewardAdPlayEnd(id);
                listener.onRewardAdRewarded(new WindRewardInfo(true), id);
            }

            @Override
            protected void onSkip(long playedMs) {
                listener.onRewardAdPlayEnd(id);
                listener.onRewardAdRewarded(new WindRewardInfo(false), id);
            }

            @Override
            protected void onClose() {
                listener.onRewardAdClosed(id);
            }
        }.showOver(activity, AdPage.VIDEO_MS);
    }

    public void destroy() {
        ready = false;
    }
}
