package unnamed;

/**
 * One rule of the check-in configuration: for the devices whose id ends in dayKey, the reward type and amount that
 * decide on which check-ins a reward is allowed (see CheckInHelper.isRewardAllowed).
 */
public class CheckInRule {
    public String dayKey;
    public Integer rewardType;
    public Integer rewardAmount;
}
