/*
 * Each ad kind carries a fixed integer code, from 1 for splash to 5.
 */
package com.telmeno.core.adcore.global;

/**
 * The kind of an ad.
 */
public enum AdSourceType {
    SPLASH(1),
    FEED(2),
    INTERACTION(3),
    REWARD_VIDEO(4),
    FULL_VIDEO(5);

    public final int type;

    AdSourceType(int type) {
        this.type = type;
    }
}
