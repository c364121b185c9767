/*
 * Reads rows with time-window columns into TimeWindowEntity lists from a DaoHolder's database,
 * finding each column by name. Both variants map rows the same way and differ only in query
 * lifetime. Variant 0 keeps the RoomSQLiteQuery for repeated runs and leaves its release to
 * finalize(). Any other variant releases it right after the cursor closes, so those callables are
 * meant for a single call.
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.TimeWindowEntity;

import app.timewindow.DaoHolder;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TimeWindowQueryCallable implements Callable {
    /**
     * Decides only when the query is released; the row mapping is the same for every value.
     */
    public final int variant;
    public final RoomSQLiteQuery query;
    public final DaoHolder dao;

    public TimeWindowQueryCallable(DaoHolder dao, RoomSQLiteQuery query, int variant) {
        this.variant = variant;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.variant) {
            case 0:
                // The repeatedly run query is released only once this callable is collected.
                this.query.release();
                return;
            default:
                // Non-zero variants already released the query in call(), so finalize() does not
                // release it again.
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                {
                    // false means the cursor is not copied into memory first, and null means no
                    // cancellation signal.
                    Cursor cursor = DBUtil.query((HooshyarakDatabase_Impl) dao.database, this.query, false, null);
                    ArrayList list;
                    try {
                        // Indexes are resolved once before the loop; a missing column throws
                        // IllegalArgumentException before any row is read.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int ruleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ruleId");
                        int dayOfWeekIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dayOfWeek");
                        int startMinuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startMinuteOfDay");
                        int endMinuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endMinuteOfDay");
                        // Sizing the list to getCount() avoids regrowth; an empty cursor yields an
                        // empty list, never null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long ruleId = cursor.getLong(ruleIdIndex);
                            int dayOfWeek = cursor.getInt(dayOfWeekIndex);
                            int startMinuteOfDay = cursor.getInt(startMinuteIndex);
                            int endMinuteOfDay = cursor.getInt(endMinuteIndex);
                            // Arguments follow the constructor order id, ruleId, dayOfWeek, start
                            // minute and end minute; the ids are read as longs and the rest as
                            // ints.
                            list.add(new TimeWindowEntity(id, ruleId, dayOfWeek, startMinuteOfDay, endMinuteOfDay));
                        }
                    } finally {
                        // Only the cursor is closed, so the query stays usable for the next call.
                        cursor.close();
                    }
                    return list;
                }
            default:
                {
                    HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) dao.database;
                    RoomSQLiteQuery query = this.query;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    ArrayList list;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int ruleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ruleId");
                        int dayOfWeekIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dayOfWeek");
                        int startMinuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startMinuteOfDay");
                        int endMinuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endMinuteOfDay");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long ruleId = cursor.getLong(ruleIdIndex);
                            int dayOfWeek = cursor.getInt(dayOfWeekIndex);
                            int startMinuteOfDay = cursor.getInt(startMinuteIndex);
                            int endMinuteOfDay = cursor.getInt(endMinuteIndex);
                            list.add(new TimeWindowEntity(id, ruleId, dayOfWeek, startMinuteOfDay, endMinuteOfDay));
                        }
                    } finally {
                        cursor.close();
                        // The release sits in finally after close, so the query is freed even when
                        // mapping a row throws.
                        query.release();
                    }
                    return list;
                }
        }
    }
}
