package app.profile.dao;

import W.Q_2;

import android.database.Cursor;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.TimeWindowEntity;

import app.db.access.DaoHolder;
import i0.M;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps time_windows rows to TimeWindowEntity lists. Variant 0 keeps its query for repeated runs,
 * and any other variant releases it after one call.
 */
public final class TimeWindowQueryCallable implements Callable {
    public final int variant;
    public final Q_2 query;
    public final DaoHolder dao;

    public TimeWindowQueryCallable(DaoHolder dao, Q_2 query, int variant) {
        this.variant = variant;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.variant) {
            case 0:
                // The repeatedly run query is released only once this callable is collected.
                this.query.o();
                return;
            // Other variants have already released the query at the end of call().
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                {
                    // The cursor is closed in finally on every path, including a failure while
                    // mapping rows.
                    Cursor cursor = j0.v_2.A((HooshyarakDatabase_Impl) dao.database, this.query, false);
                    ArrayList list;
                    try {
                        // The indexes are computed once, before any rows are read.
                        int idIndex = M.p(cursor, "id");
                        int ruleIdIndex = M.p(cursor, "ruleId");
                        int dayOfWeekIndex = M.p(cursor, "dayOfWeek");
                        int startMinuteIndex = M.p(cursor, "startMinuteOfDay");
                        int endMinuteIndex = M.p(cursor, "endMinuteOfDay");
                        // Sized from the row count; no rows gives an empty list, never null.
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
                        // Only the cursor is closed here; the query stays open so the next call
                        // can run it again.
                        cursor.close();
                    }
                    return list;
                }
            default:
                {
                    HooshyarakDatabase_Impl database = (HooshyarakDatabase_Impl) dao.database;
                    Q_2 query = this.query;
                    Cursor cursor = j0.v_2.A(database, query, false);
                    ArrayList list;
                    try {
                        int idIndex = M.p(cursor, "id");
                        int ruleIdIndex = M.p(cursor, "ruleId");
                        int dayOfWeekIndex = M.p(cursor, "dayOfWeek");
                        int startMinuteIndex = M.p(cursor, "startMinuteOfDay");
                        int endMinuteIndex = M.p(cursor, "endMinuteOfDay");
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
                        // The query is released after the first call, so this variant supports
                        // only one call.
                        query.o();
                    }
                    return list;
                }
        }
    }
}
