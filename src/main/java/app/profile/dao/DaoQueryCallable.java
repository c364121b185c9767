/*
 * Runs one of five read queries against the DAO's database, with the variant choosing how rows
 * become results. The result is a list of DailyAppUsageRow, UsageSessionEntity or PackageUsageSum,
 * or a single Long. Each call opens a cursor through DBUtil.query and closes it in finally.
 * Variants 0, 2, 3 and the default also release the RoomSQLiteQuery there, so those callables are
 * meant for one run. Variant 1 keeps the query for repeated runs and leaves its release to
 * finalize().
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity;

import app.db.dao.UsageDatabaseDao;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DaoQueryCallable implements Callable {
    /**
     * Picks both the row mapping in call() and whether finalize() releases the query; only 1
     * defers the release.
     */
    public final int variant;
    public final RoomSQLiteQuery query;
    public final UsageDatabaseDao dao;

    public DaoQueryCallable(UsageDatabaseDao usageDatabaseDao, RoomSQLiteQuery query, int variant) {
        this.variant = variant;
        this.query = query;
        this.dao = usageDatabaseDao;
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.variant) {
            case 1:
                // The repeatedly run query is released only once this callable is collected.
                this.query.release();
                return;
            default:
                // Every variant but 1 already released the query in call(), so finalize() leaves
                // it alone.
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                {
                    HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) dao.database;
                    RoomSQLiteQuery query = this.query;
                    // false means the cursor is not copied into memory first, and null passes no
                    // cancellation signal.
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    ArrayList list;
                    try {
                        // Columns are read by position, so the SQL must select two strings and
                        // then a long in that order; an empty cursor gives an empty list.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String first = cursor.getString(0);
                            String second = cursor.getString(1);
                            long value = cursor.getLong(2);
                            list.add(new DailyAppUsageRow(first, second, value));
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return list;
                }
            case 1:
                {
                    // This branch finds columns by name, so their order in the SQL doesn't matter,
                    // but a missing column throws IllegalArgumentException before any row is read.
                    Cursor cursor = DBUtil.query((HooshyarakDatabase_Impl) dao.database, this.query, false, null);
                    ArrayList list;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                        int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                        int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpochMs");
                        int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endEpochMs");
                        int dateKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateKey");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long profileId = cursor.getLong(profileIdIndex);
                            String packageName = cursor.getString(packageNameIndex);
                            long startEpochMs = cursor.getLong(startIndex);
                            long endEpochMs = cursor.getLong(endIndex);
                            String dateKey = cursor.getString(dateKeyIndex);
                            list.add(new UsageSessionEntity(id, profileId, packageName, startEpochMs, endEpochMs, dateKey));
                        }
                    } finally {
                        // Only the cursor is closed; the query stays bound for the next run and is
                        // released by finalize().
                        cursor.close();
                    }
                    return list;
                }
            case 2:
                {
                    HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) dao.database;
                    RoomSQLiteQuery query = this.query;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        // When there is no row the result is 0L rather than null, so callers
                        // always get a Long.
                        return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            case 3:
                {
                    HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) dao.database;
                    RoomSQLiteQuery query = this.query;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        // The mapping is identical to variant 2; the two differ only in the query
                        // they were built with.
                        return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            default:
                {
                    HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) dao.database;
                    RoomSQLiteQuery query = this.query;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    ArrayList list;
                    try {
                        // Rows map by position: column 0 is the string key and column 1 the long
                        // value of each PackageUsageSum.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String key = cursor.getString(0);
                            long value = cursor.getLong(1);
                            list.add(new PackageUsageSum(key, value));
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return list;
                }
        }
    }
}
