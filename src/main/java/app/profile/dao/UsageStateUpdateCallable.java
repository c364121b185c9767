/*
 * Runs one shared two-argument statement, binding a string and a long, inside a transaction and
 * returns Unit. The first constructor serves ProfileDaoImpl with kind 0 (sharedAdapter4) or 1
 * (sharedAdapter5). The second sets kind 2 and targets the statement a UsageDatabaseDao keeps in
 * insertAdapter. The two groups bind their arguments in opposite order, which the statements'
 * placeholders must match.
 */
package app.profile.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import app.db.dao.UsageDatabaseDao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UsageStateUpdateCallable implements Callable<Object> {

    // 0 and 1 run statements of ProfileDaoImpl, 2 runs a statement of UsageDatabaseDao.
    public final int kind;
    public final String value;

    public final long sentSeconds;

    /**
     * Typed Object because it holds either DAO, and each branch casts it to the type its kind
     * expects. The first constructor must only be given kind 0 or 1, since any other value reaches
     * the UsageDatabaseDao cast and throws ClassCastException.
     */
    public final Object owner;

    public UsageStateUpdateCallable(ProfileDaoImpl owner, String value, long sentSeconds, int kind) {
        this.kind = kind;
        this.value = value;
        this.sentSeconds = sentSeconds;
        this.owner = owner;
    }

    /**
     * Fixes kind to 2, so this path reaches the default branch.
     */
    public UsageStateUpdateCallable(UsageDatabaseDao owner, long sentSeconds, String value) {
        kind = 2;
        this.sentSeconds = sentSeconds;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public Object call() {
        return switch (kind) {
            case 0 -> {
                final SharedSQLiteStatement _stmtStore = ((ProfileDaoImpl) owner).sharedAdapter4;
                final RoomDatabase _db = ((ProfileDaoImpl) owner).database;
                final SupportSQLiteStatement _stmt = _stmtStore.acquire();
                // value fills placeholder 1 and sentSeconds fills placeholder 2 for both
                // ProfileDaoImpl statements.
                _stmt.bindString(1, value);
                _stmt.bindLong(2, sentSeconds);
                try {
                    _db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                        yield Unit.INSTANCE;
                    } finally {
                        _db.endTransaction();
                    }
                } finally {
                    _stmtStore.release(_stmt);
                }
            }
            case 1 -> {
                final SharedSQLiteStatement _stmtStore = ((ProfileDaoImpl) owner).sharedAdapter5;
                final RoomDatabase _db = ((ProfileDaoImpl) owner).database;
                final SupportSQLiteStatement _stmt = _stmtStore.acquire();
                _stmt.bindString(1, value);
                _stmt.bindLong(2, sentSeconds);
                try {
                    _db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                        yield Unit.INSTANCE;
                    } finally {
                        _db.endTransaction();
                    }
                } finally {
                    _stmtStore.release(_stmt);
                }
            }
            default -> {
                final SharedSQLiteStatement _stmtStore = (StatementQuery) ((UsageDatabaseDao) owner).insertAdapter;
                final RoomDatabase _db = (HooshyarakDatabase_Impl) ((UsageDatabaseDao) owner).database;
                final SupportSQLiteStatement _stmt = _stmtStore.acquire();
                // The order is reversed for this statement: sentSeconds fills placeholder 1 and
                // value fills placeholder 2.
                _stmt.bindLong(1, sentSeconds);
                _stmt.bindString(2, value);
                try {
                    _db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                        yield Unit.INSTANCE;
                    } finally {
                        _db.endTransaction();
                    }
                } finally {
                    // Returned to the owner's shared store even if the transaction fails, so the
                    // next acquire can reuse the compiled statement.
                    _stmtStore.release(_stmt);
                }
            }
        };
    }
}
