/*
 * A bare callback set covering load, show and click events and the ends of videos and rewards;
 * only onAdFailed carries a message.
 */
package com.telmeno.core.adcore.core;

/**
 * Events of one AdWorker's ad.
 */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String message);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onSkippedVideo();

    void onRewardFinish();

    void onStimulateSuccess();
}
