/*
 * Runs one prebuilt RoomSQLiteQuery against the owner's database and maps the cursor into the
 * result type that kind selects. Kind 0 and any unlisted kind produce a List of OutboxEventEntity,
 * 1 a single Integer, 2 one UsageSyncStateEntity or null, and 3 a List of OutboxUsageEntity. The
 * query text and its bindings come from whoever built the callable; this class only reads columns
 * by name or position. Every branch closes the cursor and releases the query in finally, so an
 * instance serves a single call: after release the query is back in Room's pool and must not be
 * run again.
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.db.dao.UsageDatabaseDao;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.OutboxEventEntity;
import com.dramenia.hooshyarak.data.db.entity.OutboxUsageEntity;
import com.dramenia.hooshyarak.data.db.entity.UsageSyncStateEntity;

import androidx.room.util.CursorUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OutboxReadCallable implements Callable<Object> {

    // Selects which outbox query this callable reads.
    public final int kind;
    /**
     * Owned by this callable once passed in. Each branch releases it after reading, whether the
     * read succeeds or throws.
     */
    public final RoomSQLiteQuery query;

    public final UsageDatabaseDao owner;

    public OutboxReadCallable(UsageDatabaseDao owner, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.query = query;
        this.owner = owner;
    }

    @Override
    public Object call() {
        return switch (kind) {
            // Event rows: each row becomes one OutboxEventEntity, in cursor order.
            case 0 -> {
                final HooshyarakDatabase_Impl _db = (HooshyarakDatabase_Impl) owner.database;
                final RoomSQLiteQuery _statement = query;
                // maybeCopy is false and no cancellation signal is passed, so the cursor is read
                // directly and cannot be cancelled mid-query from here.
                final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result lacks a column with that name, so
                    // the SELECT must include all eight event columns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEventLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventLogId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfProfileRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileRemoteId");
                    // Presizing to the row count avoids regrowth. An empty result yields an empty
                    // list, never null.
                    final List<OutboxEventEntity> _result = new ArrayList<OutboxEventEntity>(_cursor.getCount());
                    // moveToNext starts before the first row, so the first call lands on row 0 and
                    // the loop ends after the last row. A cursor with no rows skips the loop
                    // entirely.
                    while (_cursor.moveToNext()) {
                        final OutboxEventEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpEventLogId;
                        _tmpEventLogId = _cursor.getLong(_cursorIndexOfEventLogId);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpPackageName;
                        // packageName, details and profileRemoteId are mapped from SQL NULL to
                        // Java null explicitly. The other columns are read without a null check.
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final String _tmpProfileRemoteId;
                        if (_cursor.isNull(_cursorIndexOfProfileRemoteId)) {
                            _tmpProfileRemoteId = null;
                        } else {
                            _tmpProfileRemoteId = _cursor.getString(_cursorIndexOfProfileRemoteId);
                        }
                        _item = new OutboxEventEntity(_tmpId,_tmpEventLogId,_tmpType,_tmpPackageName,_tmpDetails,_tmpTimestamp,_tmpCreatedAt,_tmpProfileRemoteId);
                        _result.add(_item);
                    }
                    // yield hands the list out of the switch, and the finally below still runs
                    // before call returns.
                    yield _result;
                } finally {
                    // The cursor is closed before the query is released. Both steps run even when
                    // mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
            // Scalar read: the first column of the first row, as an Integer.
            case 1 -> {
                final HooshyarakDatabase_Impl _db = (HooshyarakDatabase_Impl) owner.database;
                final RoomSQLiteQuery _statement = query;
                final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
                try {
                    final Integer _result;
                    // Only column 0 of the first row is read, and any further rows are ignored. A
                    // row holding 5 yields 5, while no rows yields 0 rather than null.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    yield _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Single-row read of a sync state matching whatever the query binds.
            case 2 -> {
                final HooshyarakDatabase_Impl _db = (HooshyarakDatabase_Impl) owner.database;
                final RoomSQLiteQuery _statement = query;
                final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
                try {
                    // Only the first row becomes an entity. If the query matched nothing the
                    // result is null, so callers must handle a missing sync state.
                    final int _cursorIndexOfDateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dateKey");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfSentSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "sentSeconds");
                    final UsageSyncStateEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpDateKey;
                        _tmpDateKey = _cursor.getString(_cursorIndexOfDateKey);
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final long _tmpSentSeconds;
                        // sentSeconds is read as a long, so values beyond int range stay intact.
                        _tmpSentSeconds = _cursor.getLong(_cursorIndexOfSentSeconds);
                        _result = new UsageSyncStateEntity(_tmpDateKey,_tmpPackageName,_tmpSentSeconds);
                    } else {
                        _result = null;
                    }
                    yield _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Usage rows: each row becomes one OutboxUsageEntity.
            case 3 -> {
                final HooshyarakDatabase_Impl _db = (HooshyarakDatabase_Impl) owner.database;
                final RoomSQLiteQuery _statement = query;
                final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
                try {
                    // Six columns are required here, and getColumnIndexOrThrow fails fast if any
                    // is missing from the result set.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dateKey");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfDeltaSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "deltaSeconds");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfProfileRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileRemoteId");
                    final List<OutboxUsageEntity> _result = new ArrayList<OutboxUsageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OutboxUsageEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpDateKey;
                        _tmpDateKey = _cursor.getString(_cursorIndexOfDateKey);
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final int _tmpDeltaSeconds;
                        _tmpDeltaSeconds = _cursor.getInt(_cursorIndexOfDeltaSeconds);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final String _tmpProfileRemoteId;
                        // profileRemoteId is the only column null-checked in this mapping. The
                        // other five are read as they are.
                        if (_cursor.isNull(_cursorIndexOfProfileRemoteId)) {
                            _tmpProfileRemoteId = null;
                        } else {
                            _tmpProfileRemoteId = _cursor.getString(_cursorIndexOfProfileRemoteId);
                        }
                        // The arguments follow the entity constructor's parameter order, not the
                        // read order: deltaSeconds and createdAt first, then id, dateKey,
                        // packageName and profileRemoteId.
                        _item = new OutboxUsageEntity(_tmpDeltaSeconds,_tmpCreatedAt,_tmpId,_tmpDateKey,_tmpPackageName,_tmpProfileRemoteId);
                        _result.add(_item);
                    }
                    yield _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Any kind other than 0 to 3 lands here and maps rows exactly as kind 0 does,
            // producing a List of OutboxEventEntity.
            default -> {
                final HooshyarakDatabase_Impl _db = (HooshyarakDatabase_Impl) owner.database;
                final RoomSQLiteQuery _statement = query;
                final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEventLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventLogId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfProfileRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileRemoteId");
                    final List<OutboxEventEntity> _result = new ArrayList<OutboxEventEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OutboxEventEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpEventLogId;
                        _tmpEventLogId = _cursor.getLong(_cursorIndexOfEventLogId);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        final String _tmpDetails;
                        if (_cursor.isNull(_cursorIndexOfDetails)) {
                            _tmpDetails = null;
                        } else {
                            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final String _tmpProfileRemoteId;
                        if (_cursor.isNull(_cursorIndexOfProfileRemoteId)) {
                            _tmpProfileRemoteId = null;
                        } else {
                            _tmpProfileRemoteId = _cursor.getString(_cursorIndexOfProfileRemoteId);
                        }
                        _item = new OutboxEventEntity(_tmpId,_tmpEventLogId,_tmpType,_tmpPackageName,_tmpDetails,_tmpTimestamp,_tmpCreatedAt,_tmpProfileRemoteId);
                        _result.add(_item);
                    }
                    yield _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
    }
}
