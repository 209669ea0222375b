package com.telmeno.core.statistics.cache.repository;

import androidx.room.RoomDatabase;

/**
 * The database of the statistics events kept on the device: one table, stat.
 */
public abstract class StatDatabase extends RoomDatabase {
    static final String TABLE = "stat";
    static final int VERSION = 1;

    private final StatDao dao = new StatDao(this);

    public StatDao statDao() {
        return dao;
    }
}
