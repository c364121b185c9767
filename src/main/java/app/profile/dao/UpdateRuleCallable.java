/*
 * Runs the shared statement taken from the DAO's deleteAdapter inside a transaction and returns
 * Unit. It binds profileId at placeholder 1 and startEpochMs at placeholder 2 before the
 * transaction opens. The outer finally hands the statement back through release whether execution
 * succeeds or throws.
 */
package app.profile.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.db.dao.UsageDatabaseDao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;

import java.util.concurrent.Callable;

public final class UpdateRuleCallable implements Callable {
    public final long profileId;
    public final long startEpochMs;
    public final UsageDatabaseDao usageDatabaseDao;

    public UpdateRuleCallable(UsageDatabaseDao usageDatabaseDao, long profileId, long startEpochMs) {
        this.profileId = profileId;
        this.startEpochMs = startEpochMs;
        this.usageDatabaseDao = usageDatabaseDao;
    }

    @Override
    public final Object call() {
        UsageDatabaseDao usageDatabaseDao = this.usageDatabaseDao;
        SharedSQLiteStatement sharedStatement = (StatementQuery) usageDatabaseDao.deleteAdapter;
        RoomDatabase database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
        SupportSQLiteStatement acquire = sharedStatement.acquire();
        acquire.bindLong(1, this.profileId);
        acquire.bindLong(2, this.startEpochMs);
        try {
            // If setTransactionSuccessful is never reached, endTransaction rolls back, so an
            // exception from the update leaves the database unchanged.
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // setTransactionSuccessful() is reached only if executeUpdateDelete() returns normally; endTransaction() runs either way.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(acquire);
        }
    }
}
