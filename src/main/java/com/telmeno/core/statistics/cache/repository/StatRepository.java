/*
 * Holds one lazily built Room StatDatabase per process, named core_stat.db and opened with
 * AdCoreConfig's context. That context must therefore be set before the first call.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * The statistics events kept on the device, in the core's stat database.
 */
public class StatRepository {
    private static final String DB_NAME = "core_stat.db";
    private static volatile StatDatabase database;

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    // Room finds StatDatabase_Impl by name from the class passed here.
                    database = Room.databaseBuilder(AdCoreConfig.getContext(), StatDatabase.class, DB_NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
