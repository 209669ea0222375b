/*
 * Supplies Room with the open helper for the stat database, written by hand. A RoomOpenHelper
 * delegate creates or drops the single stat table. On open it stores the database in Room's
 * mDatabase and starts the invalidation tracker. Room compares the identity hash with the one
 * stored in the file and fails on a mismatch, so the schema, VERSION and hash must change
 * together.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The implementation that Room's builder looks up for {@link StatDatabase} (written out here: the build runs no
 * annotation processor). It creates the stat table and hands the open database to Room.
 */
public final class StatDatabase_Impl extends StatDatabase {
    /**
     * Passed as both the identity hash and the legacy hash.
     */
    private static final String IDENTITY_HASH = "core_stat_v1";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " sessionId TEXT, eventName TEXT, content TEXT, statCacheTime INTEGER NOT NULL,"
                        + " uploadEnable INTEGER NOT NULL, uploadSuccess INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this when it rebuilds the schema destructively.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // Sets up the tracker for the one stat table named in createInvalidationTracker.
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLE);
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table and its AUTOINCREMENT counter.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + TABLE);
    }
}
