/*
 * Plain SQL over the stat table of the StatDatabase it is given. Each event is one row, and rows
 * are read back in id order. Rows are deleted by session, by upload success, or by age once the
 * table passes MAX_ROWS. Each write compiles a statement and closes it in finally, so a failing
 * execute still frees it. Only insertAll runs its own transaction.
 */
package com.telmeno.core.statistics.cache.repository;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The queries of the stat table. The table keeps at most {@link #MAX_ROWS} events: {@link #trim} drops the oldest.
 */
public class StatDao {
    static final int MAX_ROWS = 1000;

    private final StatDatabase database;

    StatDao(StatDatabase database) {
        this.database = database;
    }

    public void insert(Stat stat) {
        SupportSQLiteStatement statement = database.compileStatement("INSERT INTO " + StatDatabase.TABLE
                + " (sessionId, eventName, content, statCacheTime, uploadEnable, uploadSuccess) VALUES (?, ?, ?, ?, ?, ?)");
        try {
            bindText(statement, 1, stat.sessionId);
            bindText(statement, 2, stat.eventName);
            bindText(statement, 3, stat.content);
            statement.bindLong(4, stat.statCacheTime);
            statement.bindLong(5, stat.uploadEnable ? 1 : 0);
            statement.bindLong(6, stat.uploadSuccess ? 1 : 0);
            // The new row id is written back onto the passed Stat, so callers can refer to that
            // row afterwards.
            stat.id = statement.executeInsert();
        } finally {
            closeStatement(statement);
        }
    }

    /** Keeps one event of each name (no parameters). */
    public void insertAll(List<String> eventNames) {
        // One transaction covers the whole list: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        database.beginTransaction();
        try {
            for (String eventName : eventNames) {
                insert(unnamed.StatUtils.createStat(eventName, null));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Every kept event, oldest first. */
    public List<Stat> query() {
        List<Stat> stats = new ArrayList<>();
        try (Cursor cursor = database.query("SELECT id, sessionId, eventName, content, statCacheTime, uploadEnable,"
                + " uploadSuccess FROM " + StatDatabase.TABLE + " ORDER BY id", new Object[0])) {
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.id = cursor.getLong(0);
                stat.sessionId = cursor.getString(1);
                stat.eventName = cursor.getString(2);
                stat.content = cursor.getString(3);
                stat.statCacheTime = cursor.getLong(4);
                // Booleans are stored as 0 or 1, and any nonzero value reads back as true.
                stat.uploadEnable = cursor.getInt(5) != 0;
                stat.uploadSuccess = cursor.getInt(6) != 0;
                stats.add(stat);
            }
        }
        return stats;
    }

    public int count() {
        try (Cursor cursor = database.query("SELECT COUNT(*) FROM " + StatDatabase.TABLE, new Object[0])) {
            // An empty result set yields 0 rather than an exception.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void deleteBySessionIds(List<String> sessionIds) {
        SupportSQLiteStatement statement = database.compileStatement(
                "DELETE FROM " + StatDatabase.TABLE + " WHERE sessionId = ?");
        try {
            // One compiled statement is rebound for each id. A null id binds NULL, and "sessionId
            // = NULL" matches no row, so it deletes nothing.
            for (String sessionId : sessionIds) {
                bindText(statement, 1, sessionId);
                statement.executeUpdateDelete();
            }
        } finally {
            closeStatement(statement);
        }
    }

    /** Drops the events already uploaded. */
    public void flush() {
        SupportSQLiteStatement statement =
                database.compileStatement("DELETE FROM " + StatDatabase.TABLE + " WHERE uploadSuccess = 1");
        try {
            statement.executeUpdateDelete();
        } finally {
            closeStatement(statement);
        }
    }

    /** Drops the oldest events past {@link #MAX_ROWS}. */
    public void trim() {
        SupportSQLiteStatement statement = database.compileStatement("DELETE FROM " + StatDatabase.TABLE
                + " WHERE id NOT IN (SELECT id FROM " + StatDatabase.TABLE + " ORDER BY id DESC LIMIT ?)");
        try {
            statement.bindLong(1, MAX_ROWS);
            statement.executeUpdateDelete();
        } finally {
            closeStatement(statement);
        }
    }

    private static void closeStatement(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
            // Closing a compiled statement releases native memory only.
        }
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        // bindString does not accept null, so null fields are stored as SQL NULL instead.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
