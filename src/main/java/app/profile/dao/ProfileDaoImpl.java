/*
 * Implements the profile DAO on Room by wrapping each suspend method's work in a Callable that
 * holds this object, which CoroutinesRoom.execute runs before it resumes the given Continuation
 * with the result. Reads build a RoomSQLiteQuery and pass it to ProfileQueryCallable with a mode
 * that picks single-row or list mapping. Writes go to ProfileWriteCallable,
 * LongParamStatementCallable, UsageStateUpdateCallable or StatementExecuteCallable.
 * ProfileWriteCallable shows how the callables reach the database and adapters: through this
 * object's public fields. observeAll returns a Flow instead, and setActive goes through
 * withTransaction.
 */
package app.profile.dao;

import androidx.room.RoomSQLiteQuery;

import android.os.CancellationSignal;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.dao.ProfileDao;
import com.dramenia.hooshyarak.data.db.entity.ProfileEntity;

import androidx.room.RoomDatabaseKt;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of ProfileDao using query and write callable helpers in the same package.
 */
public final class ProfileDaoImpl implements ProfileDao {
    /**
     * Passed to every CoroutinesRoom and withTransaction call in this class, and read by
     * ProfileQueryCallable and ProfileWriteCallable through dao.database.
     */
    public final HooshyarakDatabase_Impl database;
    /**
     * ProfileWriteCallable mode 0 calls insertAndReturnId on it, and insert resumes with that
     * Long.
     */
    public final UsageInsertAdapter insertAdapter;
    /**
     * Used by update: ProfileWriteCallable calls handle(entity) on it in every mode other than 0.
     */
    public final UsageAdapter deleteAdapter;
    /**
     * Five StatementQuery objects on the same database, told apart only by the number passed in, 4
     * through 8.
     */
    public final StatementQuery sharedAdapter4;
    public final StatementQuery sharedAdapter5;
    public final StatementQuery sharedAdapter6;
    public final StatementQuery sharedAdapter7;
    public final StatementQuery sharedAdapter8;

    /**
     * Every adapter is built once here on the same database_, and later calls reach them through
     * this object.
     */
    public ProfileDaoImpl(HooshyarakDatabase_Impl database_) {
        this.database = database_;
        UsageInsertAdapter insertAdapter_ = new UsageInsertAdapter(database_, 4);
        this.insertAdapter = insertAdapter_;
        UsageAdapter deleteAdapter_ = new UsageAdapter(database_, 2);
        this.deleteAdapter = deleteAdapter_;
        StatementQuery adapter_ = new StatementQuery(database_, 4);
        sharedAdapter4 = adapter_;
        StatementQuery adapter_2 = new StatementQuery(database_, 5);
        sharedAdapter5 = adapter_2;
        StatementQuery adapter_3 = new StatementQuery(database_, 6);
        sharedAdapter6 = adapter_3;
        StatementQuery adapter_4 = new StatementQuery(database_, 7);
        sharedAdapter7 = adapter_4;
        StatementQuery adapter_5 = new StatementQuery(database_, 8);
        sharedAdapter8 = adapter_5;
    }

    @Override
    public final Object clearActive(Continuation continuation) {
        StatementExecuteCallable col = new StatementExecuteCallable(this);
        // The true argument runs the callable in a transaction; every write here passes true and
        // every read passes false.
        return CoroutinesRoom.execute(database, true, col, continuation);
    }

    @Override
    public final Object deleteById(long d, Continuation continuation) {
        // deleteById and markActive share LongParamStatementCallable and differ only in the last
        // argument, 1 here and 0 in markActive.
        LongParamStatementCallable col = new LongParamStatementCallable(this, d, 1);
        return CoroutinesRoom.execute(database, true, col, continuation);
    }

    @Override
    public final Object getActive(Continuation continuation) {
        // LIMIT 1 together with mode 1 resumes with null when no row has isActive = 1.
        RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE isActive = 1 LIMIT 1", 0);
        // This CancellationSignal lets Room cancel the running query if the coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 1);
        return CoroutinesRoom.execute(database, false, cancellationSignal, col, continuation);
    }

    @Override
    public final Object getAll(Continuation continuation) {
        // This is the same SQL as observeAll. Mode 4 takes the default branch of
        // ProfileQueryCallable, which maps every row and calls query.release() after the cursor closes.
        RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM profiles ORDER BY createdAt ASC", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 4);
        return CoroutinesRoom.execute(database, false, cancellationSignal, col, continuation);
    }

    @Override
    public final Object getById(long d, Continuation continuation) {
        // The second argument of RoomSQLiteQuery.acquire matches the number of ? placeholders in every query here. In
        // this query it is 1, and the id is bound to position 1 on the next line.
        RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE id = ? LIMIT 1", 1);
        localRoomSQLiteQuery.bindLong(1, d);
        CancellationSignal sqLiteCancellationDelegate = new CancellationSignal();
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 2);
        return CoroutinesRoom.execute(this.database, false, sqLiteCancellationDelegate, col, continuation);
    }

    @Override
    public final Object getByRemoteId(String remoteId, Continuation continuation) {
        RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE remoteId = ? LIMIT 1", 1);
        // Mode 3 maps at most the first matching row, so a remoteId that matches nothing resumes
        // with null.
        localRoomSQLiteQuery.bindString(1, remoteId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 3);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, col, continuation);
    }

    @Override
    public final Object insert(ProfileEntity entity_, Continuation continuation) {
        // Mode 0 selects the insert branch, so the Continuation resumes with the new row id as a
        // Long.
        ProfileWriteCallable col = new ProfileWriteCallable(this, entity_, 0);
        return CoroutinesRoom.execute(this.database, true, col, continuation);
    }

    @Override
    public final Object markActive(long d, Continuation continuation) {
        LongParamStatementCallable col = new LongParamStatementCallable(this, d, 0);
        return CoroutinesRoom.execute(this.database, true, col, continuation);
    }

    @Override
    public final Flow observeAll() {
        // Mode 0 leaves query.release() to ProfileQueryCallable.finalize() instead of call(). The table
        // list names the same table as the SELECT.
        RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM profiles ORDER BY createdAt ASC", 0);
        // createFlow runs the query again after writes to the tables named here, so a table left
        // out of this array would leave the Flow stale.
        String[] tableNames = {"profiles"};
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 0);
        // No Continuation is taken: the query runs when the Flow is collected, not when observeAll
        // is called.
        return CoroutinesRoom.createFlow(this.database, false, tableNames, col);
    }

    @Override
    public final Object rename(long d, String name, Continuation continuation) {
        // UsageStateUpdateCallable receives mode 1 here and mode 0 in setRemoteId, with the same
        // (value, id) argument order.
        UsageStateUpdateCallable col = new UsageStateUpdateCallable(this, name, d, 1);
        return CoroutinesRoom.execute(this.database, true, col, continuation);
    }

    @Override
    public final Object setActive(long d, Continuation continuation) {
        // SetActiveFunction holds this DAO and the id, and withTransaction resumes continuation
        // once the block finishes.
        SetActiveFunction col = new SetActiveFunction(this, d);
        // Unlike the other writes, setActive hands a block to withTransaction instead of passing a
        // Callable to CoroutinesRoom.execute.
        return RoomDatabaseKt.withTransaction(this.database, col, continuation);
    }

    @Override
    public final Object setRemoteId(long d, String remoteId, Continuation continuation) {
        UsageStateUpdateCallable col = new UsageStateUpdateCallable(this, remoteId, d, 0);
        return CoroutinesRoom.execute(this.database, true, col, continuation);
    }

    @Override
    public final Object update(ProfileEntity entity_, Continuation continuation) {
        // Mode 1 takes ProfileWriteCallable's non-insert branch, which resumes with Unit after the
        // adapter's handle call.
        ProfileWriteCallable col = new ProfileWriteCallable(this, entity_, 1);
        return CoroutinesRoom.execute(this.database, true, col, continuation);
    }
}
