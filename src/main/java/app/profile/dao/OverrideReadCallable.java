/*
 * Maps override rows from a prebuilt query into a List of OverrideEntity, converting the stored
 * type string into an OverrideKind with the DAO's converter. Both branches read the same six
 * columns the same way; they differ in who owns the query afterwards. Kind 0 only closes the
 * cursor, so the same bound query can run again each time an observed flow re-queries, and
 * finalize releases it once the callable is collected. Any other kind closes the cursor and
 * releases the query after one read, so such an instance serves a single call.
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.converters.EnumStringConverters;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.OverrideEntity;

import androidx.room.util.CursorUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.OverrideKind;

public final class OverrideReadCallable implements Callable<Object> {

    // 0 backs an observed flow and keeps the query until finalization; other values release it after each read.
    public final int kind;
    public final RoomSQLiteQuery query;

    public final OverrideDaoImpl dao;

    public OverrideReadCallable(OverrideDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public Object call() {
        return switch (kind) {
            case 0 -> {
                // There is no release in this branch, because the query must stay valid for the
                // flow's next re-run.
                final Cursor _cursor = DBUtil.query((HooshyarakDatabase_Impl) dao.database, query, false, null);
                try {
                    // getColumnIndexOrThrow fails if the SELECT lacks any of these six columns, so
                    // the query must return whole override rows.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfExpiresAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAtEpochMs");
                    // Sized to the row count. A query matching nothing yields an empty list.
                    final List<OverrideEntity> _result = new ArrayList<OverrideEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OverrideEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpPackageName;
                        // packageName is the only column null-checked here; SQL NULL becomes Java
                        // null.
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        final OverrideKind _tmpType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfType);
                        // The raw string is converted once per row, and the entity stores the
                        // resulting OverrideKind.
                        _tmpType = ((EnumStringConverters) dao.converter).stringToOverrideType(_tmp);
                        final int _tmpValue;
                        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                        final long _tmpExpiresAtEpochMs;
                        _tmpExpiresAtEpochMs = _cursor.getLong(_cursorIndexOfExpiresAtEpochMs);
                        _item = new OverrideEntity(_tmpId,_tmpProfileId,_tmpPackageName,_tmpType,_tmpValue,_tmpExpiresAtEpochMs);
                        _result.add(_item);
                    }
                    yield _result;
                } finally {
                    // The cursor is closed on both success and failure, but the query is left
                    // bound.
                    _cursor.close();
                }
            }
            default -> {
                final HooshyarakDatabase_Impl _db = (HooshyarakDatabase_Impl) dao.database;
                final RoomSQLiteQuery _statement = query;
                final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfExpiresAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAtEpochMs");
                    final List<OverrideEntity> _result = new ArrayList<OverrideEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OverrideEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        final OverrideKind _tmpType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfType);
                        _tmpType = ((EnumStringConverters) dao.converter).stringToOverrideType(_tmp);
                        final int _tmpValue;
                        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                        final long _tmpExpiresAtEpochMs;
                        _tmpExpiresAtEpochMs = _cursor.getLong(_cursorIndexOfExpiresAtEpochMs);
                        _item = new OverrideEntity(_tmpId,_tmpProfileId,_tmpPackageName,_tmpType,_tmpValue,_tmpExpiresAtEpochMs);
                        _result.add(_item);
                    }
                    yield _result;
                } finally {
                    _cursor.close();
                    // Releasing here returns the query to Room's pool, so this instance must not
                    // be called again.
                    _statement.release();
                }
            }
        };
    }

    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 0:
                // Releases the query that stayed bound across flow re-runs, once nothing
                // references this callable any more.
                query.release();
                break;
            default:
                // Other kinds already released their query in call, so only the default
                // finalization runs.
                super.finalize();
                break;
        }
    }
}
