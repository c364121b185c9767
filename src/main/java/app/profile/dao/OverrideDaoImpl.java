/*
 * Implements OverrideDao on top of Room. Each suspend method wraps its work in a Callable and
 * hands it to CoroutinesRoom, which runs it off the caller's thread and resumes the given
 * Continuation with the result. Writes go through shared statements and an insertion adapter built
 * once in the constructor and kept for the DAO's lifetime. Reads bind a profileId and a current
 * time into a query over the overrides table.
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.os.CancellationSignal;

import app.converters.EnumStringConverters;

import kotlin.coroutines.Continuation;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.dao.OverrideDao;
import com.dramenia.hooshyarak.data.db.entity.OverrideEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

public final class OverrideDaoImpl implements OverrideDao {
    /**
     * Turns the stored type string back into an OverrideKind when the read callables map rows.
     */
    public final Object converter;

    public final Object database;

    public final Object insertAdapter;

    public final Object deleteByIdStatement;

    public final Object deleteExpiredStatement;

    public OverrideDaoImpl(final HooshyarakDatabase_Impl __db) {
        this.converter = new EnumStringConverters();
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(this, __db, 2);
        // Reused through acquire and release by OverrideDeleteCallable kind 0;
        // deleteExpiredStatement serves its other path.
        this.deleteByIdStatement = new StatementQuery(__db, 2);
        this.deleteExpiredStatement = new StatementQuery(__db, 3);
    }

    @Override
    public Object deleteById(final long id, final Continuation completion) {
        final OverrideDeleteCallable callable = new OverrideDeleteCallable(this, id, 0);
        // The true flag asks Room to run the callable inside a transaction.
        return CoroutinesRoom.execute((HooshyarakDatabase_Impl) this.database, true, callable, completion);
    }

    @Override
    public Object deleteExpired(final long now, final Continuation completion) {
        // now travels in the callable's id field, which that callable binds as the single argument
        // of the expired-override statement.
        final OverrideDeleteCallable callable = new OverrideDeleteCallable(this, now, 1);
        return CoroutinesRoom.execute((HooshyarakDatabase_Impl) this.database, true, callable, completion);
    }

    @Override
    public Object getActive(final long profileId, final long now,
            final Continuation completion) {
        // Only overrides whose expiry is strictly after now are returned, so one expiring exactly
        // at now is already excluded.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM overrides WHERE profileId = ? AND expiresAtEpochMs > ?", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, profileId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, now);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Kind 1 releases the query after a single read, which fits this one-shot call.
        final OverrideReadCallable callable = new OverrideReadCallable(this, _statement, 1);
        return CoroutinesRoom.execute((HooshyarakDatabase_Impl) this.database, false, _cancellationSignal, callable, completion);
    }

    @Override
    public Object insert(final OverrideEntity override,
            final Continuation completion) {
        final RuleWriteTask callable = new RuleWriteTask(4, this, override);
        return CoroutinesRoom.execute((HooshyarakDatabase_Impl) this.database, true, callable, completion);
    }

    @Override
    public Flow observeActive(final long profileId, final long now) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM overrides WHERE profileId = ? AND expiresAtEpochMs > ?", 2);
        _statement.bindLong(1, profileId);
        _statement.bindLong(2, now);
        // The flow re-runs the query whenever the overrides table changes. However, now was bound
        // once here, so every re-run compares against the time the flow was created.
        final String[] _tableNamesList = new String[] {"overrides"};
        // Kind 0 keeps the query across re-runs and releases it only when the callable is
        // finalized.
        final OverrideReadCallable callable = new OverrideReadCallable(this, _statement, 0);
        return CoroutinesRoom.createFlow((HooshyarakDatabase_Impl) this.database, false, _tableNamesList, callable);
    }
}
