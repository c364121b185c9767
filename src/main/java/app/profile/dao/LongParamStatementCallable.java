/*
 * Runs one of two shared single-parameter SQL write statements of a ProfileDaoImpl inside a
 * database transaction and returns Unit, so Kotlin coroutine callers get a value. kind picks the
 * statement: 0 uses sharedAdapter7, and any other value uses sharedAdapter8. id is bound as the
 * only argument in both.
 */
package app.profile.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class LongParamStatementCallable implements Callable<Object> {

    // Selects which single-argument statement of ProfileDaoImpl runs.
    public final int kind;
    /**
     * Bound to parameter 1 of whichever statement kind selects, since SQLite parameters are
     * numbered from 1.
     */
    public final long id;

    public final ProfileDaoImpl owner;

    public LongParamStatementCallable(ProfileDaoImpl owner, long id, int kind) {
        this.kind = kind;
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object call() {
        return switch (kind) {
            case 0 -> {
                final SharedSQLiteStatement _stmtStore = owner.sharedAdapter7;
                final RoomDatabase _db = owner.database;
                // acquire hands out the owner's shared compiled statement. The outer finally
                // returns it even if beginTransaction or the update throws, so the next acquire
                // can reuse it.
                final SupportSQLiteStatement _stmt = _stmtStore.acquire();
                _stmt.bindLong(1, id);
                try {
                    _db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Marking success before endTransaction commits the write. If
                        // executeUpdateDelete throws, this step is skipped and endTransaction
                        // rolls the write back.
                        _db.setTransactionSuccessful();
                        yield Unit.INSTANCE;
                    } finally {
                        _db.endTransaction();
                    }
                } finally {
                    _stmtStore.release(_stmt);
                }
            }
            // Every kind other than 0 lands here and uses sharedAdapter8 with the same
            // bind-and-transaction sequence.
            default -> {
                final SharedSQLiteStatement _stmtStore = owner.sharedAdapter8;
                final RoomDatabase _db = owner.database;
                final SupportSQLiteStatement _stmt = _stmtStore.acquire();
                _stmt.bindLong(1, id);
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
        };
    }
}
