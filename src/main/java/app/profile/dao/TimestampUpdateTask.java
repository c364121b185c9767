/*
 * Binds a long timestamp to parameter 1 of a pooled shared statement and runs it as an update or
 * delete inside a database transaction. Kind 0 takes the statement from the UsageDatabaseDao's
 * cleanupAdapter, and every other kind takes it from the DaoHolder's writeStatement field. In both
 * branches the statement goes back to its pool in the outer finally, and call() returns
 * Unit.INSTANCE.
 */
package app.profile.dao;

import app.timewindow.DaoHolder;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import app.db.dao.UsageDatabaseDao;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class TimestampUpdateTask implements Callable {
    public final Object holder;
    /**
     * Zero treats holder as a UsageDatabaseDao, and any other value treats it as a DaoHolder. A
     * mismatch throws ClassCastException.
     */
    public final int switching_field;
    /**
     * The value bound to parameter 1 of the statement.
     */
    public final long timestamp;

    public TimestampUpdateTask(Object object, long l, int n) {
        this.switching_field = n;
        this.holder = object;
        this.timestamp = l;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.holder;
                SharedSQLiteStatement statementPool = (StatementQuery) usageDatabaseDao.cleanupAdapter;
                RoomDatabase database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                // Acquired before the try, so if acquire() itself throws there is nothing to
                // release.
                SupportSQLiteStatement statement = statementPool.acquire();
                // The timestamp is bound at position 1 before beginTransaction(), so it is in place when executeUpdateDelete()
                // runs.
                statement.bindLong(1, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        // The affected-row count returned here is discarded, and the caller learns
                        // only that no exception occurred.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Returns the statement to its pool even when the transaction calls throw, so
                    // the next acquire() can reuse it.
                    statementPool.release(statement);
                }
                return Unit.INSTANCE;
            }
            // Repeats the kind 0 steps, with the statement pool and database taken from a
            // DaoHolder instead.
            default: {
                DaoHolder daoHolder = (DaoHolder) this.holder;
                SharedSQLiteStatement statementPool = (StatementQuery) daoHolder.writeStatement;
                RoomDatabase database = (HooshyarakDatabase_Impl) daoHolder.database;
                SupportSQLiteStatement statement = statementPool.acquire();
                statement.bindLong(1, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statementPool.release(statement);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
