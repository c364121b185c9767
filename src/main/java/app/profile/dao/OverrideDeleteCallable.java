/*
 * Runs one of the two delete statements held by an OverrideDaoImpl inside a transaction, binding
 * id as the only argument, and returns Unit. With kind 0, id is an override's row id. The other
 * path binds it to the expired-overrides statement, and deleteExpired passes its now value in this
 * field.
 */
package app.profile.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class OverrideDeleteCallable implements Callable<Object> {

    // 0 deletes by id, anything else deletes expired overrides.
    public final int kind;
    public final long id;

    public final OverrideDaoImpl dao;

    public OverrideDeleteCallable(OverrideDaoImpl dao, long id, int kind) {
        this.kind = kind;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public Object call() {
        return switch (kind) {
            case 0 -> {
                final SharedSQLiteStatement _stmtStore = (StatementQuery) dao.deleteByIdStatement;
                final RoomDatabase _db = (HooshyarakDatabase_Impl) dao.database;
                // The shared statement is acquired before the transaction and returned in the
                // outer finally, so it is released even if beginTransaction itself throws.
                final SupportSQLiteStatement _stmt = _stmtStore.acquire();
                _stmt.bindLong(1, id);
                try {
                    _db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Reached only when the delete completes; otherwise endTransaction rolls
                        // it back.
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
                final SharedSQLiteStatement _stmtStore = (StatementQuery) dao.deleteExpiredStatement;
                final RoomDatabase _db = (HooshyarakDatabase_Impl) dao.database;
                final SupportSQLiteStatement _stmt = _stmtStore.acquire();
                // Here id carries a time value rather than a row id.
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
