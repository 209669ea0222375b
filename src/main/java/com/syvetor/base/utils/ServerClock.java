/*
 * Provides one shared clock whose two methods both return the device's System.currentTimeMillis.
 */
package com.syvetor.base.utils;

/**
 * The clock that dates are stamped with.
 */
public class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the same value as currentTimeMillis.
     */
    public long now() {
        return currentTimeMillis();
    }
}
