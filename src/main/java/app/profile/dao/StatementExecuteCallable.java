/*
 * Runs the owner's sharedAdapter6 statement, which takes no bound arguments, inside a transaction
 * and returns Unit. The statement is borrowed with acquire and handed back with release in
 * finally, even when the update or the transaction throws.
 */
package app.profile.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class StatementExecuteCallable implements Callable<Object> {

    public final ProfileDaoImpl owner;

    public StatementExecuteCallable(ProfileDaoImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        final SharedSQLiteStatement _stmtStore = owner.sharedAdapter6;
        final RoomDatabase _db = owner.database;
        final SupportSQLiteStatement _stmt = _stmtStore.acquire();
        try {
            _db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Skipped when the update throws, so endTransaction rolls it back.
                _db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                _db.endTransaction();
            }
        } finally {
            _stmtStore.release(_stmt);
        }
    }
}
