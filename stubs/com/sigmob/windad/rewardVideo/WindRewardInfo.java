/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; whether a reward video earned its reward.
 */
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
