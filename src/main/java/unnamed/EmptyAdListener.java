/*
 * Provides an AdEventListener that accepts every callback and does nothing with it, so code that
 * requires a listener can be given one without checking for null at each call site. Each method
 * only reads System.currentTimeMillis() twice and prints the difference when it exceeds the long
 * literal in its comparison. Because the class holds no fields, one instance can be reused by any
 * number of callers without their events affecting each other.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class EmptyAdListener implements AdEventListener {
    /**
     * The event object is never read or cast, so a value of any type, including null, is accepted
     * without error.
     */
    @Override
    public void onEvent(Object object) {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure message is ignored, so a caller relying on this listener keeps no record of why
     * an ad failed to load.
     */
    @Override
    public void onAdFailed(String s) {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the no-argument show-failure callback is implemented in this class, so no ErrorInfo is
     * received here.
     */
    @Override
    public void onAdShowFailed() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The reward-related callbacks, stimulate success and reward finish, likewise grant nothing
     * and record nothing.
     */
    @Override
    public void onStimulateSuccess() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034858542L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
