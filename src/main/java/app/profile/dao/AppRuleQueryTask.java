/*
 * Runs a Room query against the DAO's database and turns each result row into an AppRuleEntity,
 * resolving every column by name and converting the mode and category strings with the
 * EnumStringConverters held in the DAO's cleanupAdapter field. A caller builds the task with the
 * DAO, a bound query and a kind, then invokes call(), which picks one of four branches. The kind
 * also decides what finalize does when the garbage collector reclaims the task, so call() and
 * finalize split the query's lifetime between them.
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.converters.EnumStringConverters;
import app.db.dao.UsageDatabaseDao;
import app.model2.AppCategory;
import app.model2.RuleMode;
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps AppRuleEntity rows from one query. Kind 0 and the default return a list, and kinds 1 and 2
 * return the first row or null. Kinds 2 and the default call release() on the query after closing the
 * cursor. Kinds 0 and 1 leave that to finalize.
 */
public final class AppRuleQueryTask implements Callable {
    /**
     * Selects the branch in both call() and finalize. The constructor stores it unchecked, so any
     * value other than 0, 1 or 2, for example 3 or -1, runs the default branch.
     */
    public final int switching_field;
    /**
     * Supplies two fields that call() casts: database to HooshyarakDatabase_Impl and
     * cleanupAdapter to EnumStringConverters. Any other runtime type fails with a
     * ClassCastException before the query runs.
     */
    public final UsageDatabaseDao dao;
    /**
     * The bound query each branch executes. For kinds 0 and 1 nothing in call() releases it, so
     * the same query can be run again until finalize releases it.
     */
    public final RoomSQLiteQuery query;

    public AppRuleQueryTask(UsageDatabaseDao usageDatabaseDao, RoomSQLiteQuery sqlQuery, int n) {
        this.switching_field = n;
        this.dao = usageDatabaseDao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0: {
                HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) this.dao.database;
                EnumStringConverters converters = (EnumStringConverters) this.dao.cleanupAdapter;
                // The false argument asks for the cursor as returned, without copying it, and null
                // passes no cancellation signal.
                Cursor cursor = DBUtil.query(database, this.query, false, null);
                ArrayList<AppRuleEntity> list;
                try {
                    // Indices are looked up by column name once, before the loop, so the column
                    // order of the SELECT does not matter. A missing column throws inside the try,
                    // and the cursor is still closed.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
                    int dailyLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dailyLimitMinutes");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    // The list is sized to the row count up front. For example, a 3-row result
                    // gets capacity 3 and never regrows.
                    list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so an empty result skips the loop
                    // and returns an empty list rather than null.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long profileId = cursor.getLong(profileIdIndex);
                        String packageName = cursor.getString(packageNameIndex);
                        RuleMode ruleMode = converters.stringToRuleMode(cursor.getString(modeIndex));
                        // isNull is checked first, so a NULL limit maps to null instead of to
                        // whatever getInt yields for NULL.
                        Integer dailyLimit = cursor.isNull(dailyLimitIndex) ? null : Integer.valueOf(cursor.getInt(dailyLimitIndex));
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        AppCategory category = converters.stringToAppCategory(cursor.getString(categoryIndex));
                        list.add(new AppRuleEntity(id, profileId, packageName, ruleMode, dailyLimit, updatedAt, category));
                    }
                } finally {
                    // Closed in finally so that a converter or a column lookup that throws does
                    // not leak the cursor. The query is not released here.
                    cursor.close();
                }
                return list;
            }
            case 1: {
                HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) this.dao.database;
                EnumStringConverters converters = (EnumStringConverters) this.dao.cleanupAdapter;
                Cursor cursor = DBUtil.query(database, this.query, false, null);
                AppRuleEntity appRuleEntity;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
                    int dailyLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dailyLimitMinutes");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    // Starts as null so that an empty result returns null from call().
                    appRuleEntity = null;
                    // Only the first row is mapped. For example, a result of 3 rows yields the
                    // entity for row one, and rows two and three are ignored.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long profileId = cursor.getLong(profileIdIndex);
                        String packageName = cursor.getString(packageNameIndex);
                        RuleMode ruleMode = converters.stringToRuleMode(cursor.getString(modeIndex));
                        Integer dailyLimit = cursor.isNull(dailyLimitIndex) ? null : Integer.valueOf(cursor.getInt(dailyLimitIndex));
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        AppCategory category = converters.stringToAppCategory(cursor.getString(categoryIndex));
                        appRuleEntity = new AppRuleEntity(id, profileId, packageName, ruleMode, dailyLimit, updatedAt, category);
                    }
                } finally {
                    cursor.close();
                }
                return appRuleEntity;
            }
            case 2: {
                HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) this.dao.database;
                EnumStringConverters converters = (EnumStringConverters) this.dao.cleanupAdapter;
                // The query is kept in a local so that the finally block releases exactly the
                // object that was executed.
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                AppRuleEntity appRuleEntity;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
                    int dailyLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dailyLimitMinutes");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    appRuleEntity = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long profileId = cursor.getLong(profileIdIndex);
                        String packageName = cursor.getString(packageNameIndex);
                        RuleMode ruleMode = converters.stringToRuleMode(cursor.getString(modeIndex));
                        Integer dailyLimit = cursor.isNull(dailyLimitIndex) ? null : Integer.valueOf(cursor.getInt(dailyLimitIndex));
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        AppCategory category = converters.stringToAppCategory(cursor.getString(categoryIndex));
                        appRuleEntity = new AppRuleEntity(id, profileId, packageName, ruleMode, dailyLimit, updatedAt, category);
                    }
                } finally {
                    // The cursor is closed first and then release() is called on the query. Both run
                    // even if mapping the row throws.
                    cursor.close();
                    sqlQuery.release();
                }
                return appRuleEntity;
            }
            // Handles every kind other than 0, 1 and 2 with the same row mapping as kind 0.
            default: {
                HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) this.dao.database;
                EnumStringConverters converters = (EnumStringConverters) this.dao.cleanupAdapter;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                ArrayList<AppRuleEntity> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
                    int dailyLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dailyLimitMinutes");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long profileId = cursor.getLong(profileIdIndex);
                        String packageName = cursor.getString(packageNameIndex);
                        RuleMode ruleMode = converters.stringToRuleMode(cursor.getString(modeIndex));
                        Integer dailyLimit = cursor.isNull(dailyLimitIndex) ? null : Integer.valueOf(cursor.getInt(dailyLimitIndex));
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        AppCategory category = converters.stringToAppCategory(cursor.getString(categoryIndex));
                        list.add(new AppRuleEntity(id, profileId, packageName, ruleMode, dailyLimit, updatedAt, category));
                    }
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
                return list;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Kinds 0 and 1 fall through to query.release(). All other kinds already called release() in call()
        // and only reach Object.finalize().
        switch (this.switching_field) {
            default: {
                super.finalize();
                return;
            }
            // These empty labels leave the switch, so the code below runs release() for kinds 0
            // and 1 instead of super.finalize(). finalize runs only when the task is collected,
            // which may be long after call().
            case 0: 
            case 1: 
        }
        // these kinds do not release the query in call()
        this.query.release();
    }
}
