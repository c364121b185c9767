/*
 * Reads at most one GlobalRuleEntity from a Room query on the DAO's database. It resolves fourteen
 * columns by name, folds the cat_ columns into a CategoryPolicy and builds the entity from that
 * policy plus the remaining columns. The kind picks one of two branches in call() that map rows
 * the same way, and the same kind decides in finalize whether release() is called on the query.
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.GlobalRuleEntity;
import com.dramenia.hooshyarak.domain.model.CategoryPolicy;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Maps at most one GlobalRuleEntity. Kind 0 and the default map rows identically. The default
 * calls release() on the query in call(), while kind 0 leaves it to finalize.
 */
public final class GlobalRuleQueryTask implements Callable {
    /**
     * Zero selects the first branch. Every other value, including negatives, selects the default
     * branch.
     */
    public final int switching_field;
    /**
     * Only its database field is read, cast to HooshyarakDatabase_Impl.
     */
    public final GlobalRuleDaoImpl dao;
    /**
     * Executed on each call(). Kind 0 never releases it inside call().
     */
    public final RoomSQLiteQuery query;

    public GlobalRuleQueryTask(GlobalRuleDaoImpl globalRuleDao, RoomSQLiteQuery sqlQuery, int n) {
        this.switching_field = n;
        this.dao = globalRuleDao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0: {
                // The cursor is taken without copying and without a cancellation signal. Any
                // failure after this point still reaches the close in finally.
                Cursor cursor = DBUtil.query((HooshyarakDatabase_Impl) this.dao.database, this.query, false, null);
                GlobalRuleEntity globalRuleEntity;
                try {
                    // All indices are resolved before any row is read. A missing column throws at
                    // once rather than partway through mapping.
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int totalLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalDailyLimitMinutes");
                    int bedtimeStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bedtimeStartMinute");
                    int bedtimeEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bedtimeEndMinute");
                    int breakEveryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breakEveryMinutes");
                    int breakDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breakDurationMinutes");
                    int breakRemindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breakRemindersEnabled");
                    int warningsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "warningsEnabled");
                    // The columns with the cat_ prefix are the six that feed CategoryPolicy, and
                    // the other eight feed GlobalRuleEntity directly.
                    int categoryEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_enabled");
                    int entertainmentQuotaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_entertainmentQuotaMinutes");
                    int requiredEducationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_requiredEducationMinutes");
                    int educationalAlwaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_educationalAlwaysAvailable");
                    int countEducationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_countEducationDuringEntertainment");
                    int treatUncategorizedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_treatUncategorizedAsEntertainment");
                    globalRuleEntity = null;
                    // Only the first row is mapped, and further rows are ignored. With no rows the
                    // entity stays null.
                    if (cursor.moveToFirst()) {
                        long profileId = cursor.getLong(profileIdIndex);
                        // The five minute-valued settings are nullable. NULL becomes null rather
                        // than a number, so a limit or bedtime that was never set stays
                        // distinguishable from 0.
                        Integer totalDailyLimit = cursor.isNull(totalLimitIndex) ? null : Integer.valueOf(cursor.getInt(totalLimitIndex));
                        Integer bedtimeStart = cursor.isNull(bedtimeStartIndex) ? null : Integer.valueOf(cursor.getInt(bedtimeStartIndex));
                        Integer bedtimeEnd = cursor.isNull(bedtimeEndIndex) ? null : Integer.valueOf(cursor.getInt(bedtimeEndIndex));
                        Integer breakEvery = cursor.isNull(breakEveryIndex) ? null : Integer.valueOf(cursor.getInt(breakEveryIndex));
                        Integer breakDuration = cursor.isNull(breakDurationIndex) ? null : Integer.valueOf(cursor.getInt(breakDurationIndex));
                        // Flags are stored as integers, and any nonzero value counts as true. For
                        // example, 1 or 2 gives true and 0 gives false.
                        boolean breakReminders = cursor.getInt(breakRemindersIndex) != 0;
                        boolean warnings = cursor.getInt(warningsIndex) != 0;
                        boolean categoryEnabled = cursor.getInt(categoryEnabledIndex) != 0;
                        // The quota and the required-education minutes are read as plain ints with
                        // no NULL check, unlike the nullable minute fields above.
                        int entertainmentQuota = cursor.getInt(entertainmentQuotaIndex);
                        int requiredEducation = cursor.getInt(requiredEducationIndex);
                        boolean educationalAlways = cursor.getInt(educationalAlwaysIndex) != 0;
                        boolean countEducation = cursor.getInt(countEducationIndex) != 0;
                        boolean treatUncategorized = cursor.getInt(treatUncategorizedIndex) != 0;
                        // The policy is built first because it is the last argument of
                        // GlobalRuleEntity. The argument order must follow the CategoryPolicy
                        // constructor exactly, since all six parameters are booleans or ints that
                        // the compiler cannot tell apart by position.
                        CategoryPolicy categoryPolicy = new CategoryPolicy(categoryEnabled, entertainmentQuota, requiredEducation, educationalAlways, countEducation, treatUncategorized);
                        globalRuleEntity = new GlobalRuleEntity(profileId, totalDailyLimit, bedtimeStart, bedtimeEnd, breakEvery, breakDuration, breakReminders, warnings, categoryPolicy);
                    }
                } finally {
                    cursor.close();
                }
                // This is null when the query returned no rows.
                return globalRuleEntity;
            }
            default: {
                HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) this.dao.database;
                // Kept in a local so that the finally block releases the same query object that
                // DBUtil.query ran.
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                GlobalRuleEntity globalRuleEntity;
                try {
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int totalLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalDailyLimitMinutes");
                    int bedtimeStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bedtimeStartMinute");
                    int bedtimeEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bedtimeEndMinute");
                    int breakEveryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breakEveryMinutes");
                    int breakDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breakDurationMinutes");
                    int breakRemindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breakRemindersEnabled");
                    int warningsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "warningsEnabled");
                    int categoryEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_enabled");
                    int entertainmentQuotaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_entertainmentQuotaMinutes");
                    int requiredEducationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_requiredEducationMinutes");
                    int educationalAlwaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_educationalAlwaysAvailable");
                    int countEducationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_countEducationDuringEntertainment");
                    int treatUncategorizedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat_treatUncategorizedAsEntertainment");
                    globalRuleEntity = null;
                    if (cursor.moveToFirst()) {
                        long profileId = cursor.getLong(profileIdIndex);
                        Integer totalDailyLimit = cursor.isNull(totalLimitIndex) ? null : Integer.valueOf(cursor.getInt(totalLimitIndex));
                        Integer bedtimeStart = cursor.isNull(bedtimeStartIndex) ? null : Integer.valueOf(cursor.getInt(bedtimeStartIndex));
                        Integer bedtimeEnd = cursor.isNull(bedtimeEndIndex) ? null : Integer.valueOf(cursor.getInt(bedtimeEndIndex));
                        Integer breakEvery = cursor.isNull(breakEveryIndex) ? null : Integer.valueOf(cursor.getInt(breakEveryIndex));
                        Integer breakDuration = cursor.isNull(breakDurationIndex) ? null : Integer.valueOf(cursor.getInt(breakDurationIndex));
                        boolean breakReminders = cursor.getInt(breakRemindersIndex) != 0;
                        boolean warnings = cursor.getInt(warningsIndex) != 0;
                        boolean categoryEnabled = cursor.getInt(categoryEnabledIndex) != 0;
                        int entertainmentQuota = cursor.getInt(entertainmentQuotaIndex);
                        int requiredEducation = cursor.getInt(requiredEducationIndex);
                        boolean educationalAlways = cursor.getInt(educationalAlwaysIndex) != 0;
                        boolean countEducation = cursor.getInt(countEducationIndex) != 0;
                        boolean treatUncategorized = cursor.getInt(treatUncategorizedIndex) != 0;
                        CategoryPolicy categoryPolicy = new CategoryPolicy(categoryEnabled, entertainmentQuota, requiredEducation, educationalAlways, countEducation, treatUncategorized);
                        globalRuleEntity = new GlobalRuleEntity(profileId, totalDailyLimit, bedtimeStart, bedtimeEnd, breakEvery, breakDuration, breakReminders, warnings, categoryPolicy);
                    }
                } finally {
                    // The cursor is closed before release() is called on the query, and both run even if
                    // mapping throws.
                    cursor.close();
                    sqlQuery.release();
                }
                // This is null for an empty result, the same as kind 0.
                return globalRuleEntity;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 0 falls through to query.release(). The default kind already released the query in
        // call().
        switch (this.switching_field) {
            default: {
                super.finalize();
                return;
            }
            // This empty label exits the switch, so kind 0 runs release() below and does not reach
            // super.finalize().
            case 0: 
        }
        // this kind does not release the query in call()
        this.query.release();
    }
}
