/*
 * Runs a Room query on the DAO's database and either maps the rows into EventLogEntity objects or
 * reads a single integer. The kind passed to the constructor picks the branch in call() and in
 * finalize. Row mapping resolves columns by name and turns the type string into an EventType
 * through the EnumStringConverters held in the DAO's deleteAdapter field.
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.converters.EnumStringConverters;
import app.db.dao.UsageDatabaseDao;
import app.model2.EventType;
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.EventLogEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads event log rows, or for the default kind a single count. Kind 1 and the default call release() on
 * the query inside call(). Kind 0 leaves that to finalize.
 */
public final class EventLogQueryTask implements Callable {
    /**
     * Picks the branch. Any value other than 0 or 1 takes the integer-reading default branch.
     */
    public final int switching_field;
    public final UsageDatabaseDao dao;
    public final RoomSQLiteQuery query;

    public EventLogQueryTask(UsageDatabaseDao usageDatabaseDao, RoomSQLiteQuery sqlQuery, int n) {
        this.switching_field = n;
        this.dao = usageDatabaseDao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0: {
                UsageDatabaseDao usageDatabaseDao = this.dao;
                // The cursor comes straight from DBUtil.query, with no copy and no cancellation
                // signal.
                Cursor cursor = DBUtil.query((HooshyarakDatabase_Impl) usageDatabaseDao.database, this.query, false, null);
                ArrayList<EventLogEntity> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                    // Initial capacity equals the row count. An empty result returns an empty
                    // list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String type = cursor.getString(typeIndex);
                        // The converter comes from deleteAdapter here, whereas AppRuleQueryTask
                        // takes it from cleanupAdapter. A wrong runtime type throws
                        // ClassCastException on the first row, and the finally block still closes
                        // the cursor.
                        EventType eventType = ((EnumStringConverters) usageDatabaseDao.deleteAdapter).stringToEventType(type);
                        // packageName and details may be NULL in the table and are carried as
                        // null, because they are checked with isNull before getString.
                        String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                        String details = cursor.isNull(detailsIndex) ? null : cursor.getString(detailsIndex);
                        list.add(new EventLogEntity(id, timestamp, eventType, packageName, details));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
            case 1: {
                UsageDatabaseDao usageDatabaseDao = this.dao;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query((HooshyarakDatabase_Impl) usageDatabaseDao.database, sqlQuery, false, null);
                ArrayList<EventLogEntity> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String type = cursor.getString(typeIndex);
                        EventType eventType = ((EnumStringConverters) usageDatabaseDao.deleteAdapter).stringToEventType(type);
                        String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                        String details = cursor.isNull(detailsIndex) ? null : cursor.getString(detailsIndex);
                        list.add(new EventLogEntity(id, timestamp, eventType, packageName, details));
                    }
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
                return list;
            }
            default: {
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query((HooshyarakDatabase_Impl) this.dao.database, sqlQuery, false, null);
                try {
                    // Reads column 0 of the first row only. For example, a result row holding 42
                    // returns 42, and a result with no rows returns 0 rather than null.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    // close() comes before release(), and both are in finally so they still run if
                    // getInt throws.
                    cursor.close();
                    sqlQuery.release();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 0 falls through to query.release(). The others released the query in call().
        switch (this.switching_field) {
            default: {
                super.finalize();
                return;
            }
            // This empty label exits the switch, so kind 0 reaches release() below and skips
            // super.finalize().
            case 0: 
        }
        // this kind does not release the query in call()
        this.query.release();
    }
}
