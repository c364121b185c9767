package app.profile.dao;

import W.Q_2;

import android.os.CancellationSignal;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.dao.ProfileDao;
import com.dramenia.hooshyarak.data.db.entity.ProfileEntity;

import a2.a_2;

import j0.v_2;

import n2.h_2;

import P1.d_2;

/**
 * Room implementation of ProfileDao using query and write callable helpers in the same package.
 */
public final class ProfileDaoImpl implements ProfileDao {
    public final HooshyarakDatabase_Impl database;
    public final AppsListItems insertAdapter;
    public final InboxRowLambda deleteAdapter;
    public final AppCategoryFilter sharedAdapter4;
    public final AppCategoryFilter sharedAdapter5;
    public final AppCategoryFilter sharedAdapter6;
    public final AppCategoryFilter sharedAdapter7;
    public final AppCategoryFilter sharedAdapter8;

    public ProfileDaoImpl(HooshyarakDatabase_Impl database_) {
        this.database = database_;
        // Each adapter is built once per DAO and reused by every insert and update call.
        AppsListItems insertAdapter_ = new AppsListItems(database_, 4);
        this.insertAdapter = insertAdapter_;
        InboxRowLambda deleteAdapter_ = new InboxRowLambda(database_, 2);
        this.deleteAdapter = deleteAdapter_;
        AppCategoryFilter adapter_ = new AppCategoryFilter(database_, 4);
        sharedAdapter4 = adapter_;
        AppCategoryFilter adapter_2 = new AppCategoryFilter(database_, 5);
        sharedAdapter5 = adapter_2;
        AppCategoryFilter adapter_3 = new AppCategoryFilter(database_, 6);
        sharedAdapter6 = adapter_3;
        AppCategoryFilter adapter_4 = new AppCategoryFilter(database_, 7);
        sharedAdapter7 = adapter_4;
        AppCategoryFilter adapter_5 = new AppCategoryFilter(database_, 8);
        sharedAdapter8 = adapter_5;
    }

    @Override
    public final Object clearActive(d_2 continuation) {
        ProfileClearActiveCallable col = new ProfileClearActiveCallable(this);
        return v_2.s(database, col, continuation);
    }

    @Override
    public final Object deleteById(long d, d_2 continuation) {
        ProfileIdCallable col = new ProfileIdCallable(this, d, 1);
        return v_2.s(database, col, continuation);
    }

    @Override
    public final Object getActive(d_2 continuation) {
        // There is no ORDER BY, so if more than one profile has isActive = 1, LIMIT 1 returns an
        // unspecified one of them. Mode 1 returns that row, or null when no profile is active.
        Q_2 localRoomSQLiteQuery = Q_2.k(0, "SELECT * FROM profiles WHERE isActive = 1 LIMIT 1");
        CancellationSignal cancellationSignal = new CancellationSignal();
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 1);
        return v_2.r(database, cancellationSignal, col, continuation);
    }

    @Override
    public final Object getAll(d_2 continuation) {
        // This is the same SQL as observeAll. Mode 4 takes the default branch of
        // ProfileQueryCallable, which maps every row and calls query.o() after the cursor closes.
        Q_2 localRoomSQLiteQuery = Q_2.k(0, "SELECT * FROM profiles ORDER BY createdAt ASC");
        CancellationSignal cancellationSignal = new CancellationSignal();
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 4);
        return v_2.r(database, cancellationSignal, col, continuation);
    }

    @Override
    public final Object getById(long d, d_2 continuation) {
        // The first argument of Q_2.k matches the number of ? placeholders in every query here. In
        // this query it is 1, and the id is bound to position 1 on the next line.
        Q_2 localRoomSQLiteQuery = Q_2.k(1, "SELECT * FROM profiles WHERE id = ? LIMIT 1");
        localRoomSQLiteQuery.p(1, d);
        CancellationSignal sqLiteCancellationDelegate = new CancellationSignal();
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 2);
        return v_2.r(this.database, sqLiteCancellationDelegate, col, continuation);
    }

    @Override
    public final Object getByRemoteId(String remoteId, d_2 continuation) {
        Q_2 localRoomSQLiteQuery = Q_2.k(1, "SELECT * FROM profiles WHERE remoteId = ? LIMIT 1");
        localRoomSQLiteQuery.g(1, remoteId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 3);
        return v_2.r(this.database, cancellationSignal, col, continuation);
    }

    @Override
    public final Object insert(ProfileEntity entity_, d_2 continuation) {
        ProfileWriteCallable col = new ProfileWriteCallable(this, entity_, 0);
        return v_2.s(this.database, col, continuation);
    }

    @Override
    public final Object markActive(long d, d_2 continuation) {
        ProfileIdCallable col = new ProfileIdCallable(this, d, 0);
        return v_2.s(this.database, col, continuation);
    }

    @Override
    public final h_2 observeAll() {
        // Mode 0 leaves query.o() to ProfileQueryCallable.finalize() instead of call(). The table
        // list names the same table as the SELECT.
        Q_2 localRoomSQLiteQuery = Q_2.k(0, "SELECT * FROM profiles ORDER BY createdAt ASC");
        String[] tableNames = {"profiles"};
        ProfileQueryCallable col = new ProfileQueryCallable(this, localRoomSQLiteQuery, 0);
        return v_2.n(this.database, false, tableNames, col);
    }

    @Override
    public final Object rename(long d, String name, d_2 continuation) {
        // ProfileFieldUpdateCallable receives mode 1 here and mode 0 in setRemoteId, with the same
        // (value, id) argument order.
        ProfileFieldUpdateCallable col = new ProfileFieldUpdateCallable(this, name, d, 1);
        return v_2.s(this.database, col, continuation);
    }

    @Override
    public final Object setActive(long d, d_2 continuation) {
        ProfileSetActiveBlock col = new ProfileSetActiveBlock(this, d);
        // Unlike the other writes, setActive hands a block to a_2.P instead of passing a Callable
        // to v_2.s.
        return a_2.P(this.database, col, continuation);
    }

    @Override
    public final Object setRemoteId(long d, String remoteId, d_2 continuation) {
        ProfileFieldUpdateCallable col = new ProfileFieldUpdateCallable(this, remoteId, d, 0);
        return v_2.s(this.database, col, continuation);
    }

    @Override
    public final Object update(ProfileEntity entity_, d_2 continuation) {
        // ProfileWriteCallable sends any non-zero mode down the deleteAdapter path. Mode 0 is used
        // only by insert.
        ProfileWriteCallable col = new ProfileWriteCallable(this, entity_, 1);
        return v_2.s(this.database, col, continuation);
    }
}
