package com.telmeno.core.adcore.core.bean;

/**
 * An extra reward a reward video granted beyond its main reward.
 */
public class ExtraRewardInfo {
}
