package app.profile.dao;

import androidx.room.EntityUpsertionAdapter;
import app.timewindow.DaoHolder;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;
import androidx.work.impl.WorkDatabase_Impl;
import app.db.dao.UsageDatabaseDao;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity;
import com.dramenia.hooshyarak.data.db.entity.EventLogEntity;
import com.dramenia.hooshyarak.data.db.entity.GlobalRuleEntity;
import com.dramenia.hooshyarak.data.db.entity.OverrideEntity;
import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity;
import com.dramenia.hooshyarak.data.db.entity.UsageSyncStateEntity;
import androidx.room.util.DBUtil;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one write, or one read, chosen by switching_field. owner is the DAO or holder and arg is
 * the entity, list, key or query. Each write sits between beginTransaction() and
 * endTransaction(), and setTransactionSuccessful() is reached only when the write itself returned
 * without throwing.
 */
public final class RuleWriteTask implements Callable {
    public final Object arg;
    public final Object owner;
    public final int switching_field;

    /**
     * Parameters and fields are in a different order: the second parameter becomes owner and the
     * third becomes arg.
     */
    public RuleWriteTask(int n, Object object, Object object2) {
        this.switching_field = n;
        this.arg = object2;
        this.owner = object;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.owner;
                RoomDatabase database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                database.beginTransaction();
                Long id;
                try {
                    EntityUpsertionAdapter upsertAdapter = (EntityUpsertionAdapter) usageDatabaseDao.deleteAdapter;
                    AppRuleEntity entity = (AppRuleEntity) this.arg;
                    long rowId;
                    // on a constraint conflict the adapter updates the existing row instead and
                    // gives -1, as no row id is read there. A caller that needs the row's id must
                    // handle -1 separately.
                    rowId = upsertAdapter.upsertAndReturnId(entity);
                    id = rowId;
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction() is in finally so it runs even when the write throws. In that case setTransactionSuccessful() is
                    // skipped.
                    database.endTransaction();
                }
                return id;
            }
            case 1: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.owner;
                RoomDatabase database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                database.beginTransaction();
                Long id;
                try {
                    id = ((EntityInsertionAdapter) usageDatabaseDao.insertAdapter).insertAndReturnId((EventLogEntity) this.arg);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
            case 2: {
                GlobalRuleDaoImpl dao = (GlobalRuleDaoImpl) this.owner;
                RoomDatabase database = (HooshyarakDatabase_Impl) dao.database;
                database.beginTransaction();
                try {
                    EntityUpsertionAdapter upsertAdapter = dao.upsertAdapter;
                    GlobalRuleEntity entity = (GlobalRuleEntity) this.arg;
                    // on a constraint conflict, the adapter updates the existing row
                    upsertAdapter.upsert(entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.owner;
                RoomDatabase database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                database.beginTransaction();
                try {
                    EntityUpsertionAdapter upsertAdapter = (EntityUpsertionAdapter) usageDatabaseDao.cleanupAdapter;
                    UsageSyncStateEntity entity = (UsageSyncStateEntity) this.arg;
                    // on a constraint conflict, the adapter updates the existing row
                    upsertAdapter.upsert(entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                OverrideDaoImpl overrideDao = (OverrideDaoImpl) this.owner;
                RoomDatabase database = (HooshyarakDatabase_Impl) overrideDao.database;
                database.beginTransaction();
                Long id;
                try {
                    id = ((EntityInsertionAdapter) overrideDao.insertAdapter).insertAndReturnId((OverrideEntity) this.arg);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
            case 5: {
                DaoHolder daoHolder = (DaoHolder) this.owner;
                RoomDatabase database = (HooshyarakDatabase_Impl) daoHolder.database;
                database.beginTransaction();
                try {
                    ((UsageInsertAdapter) daoHolder.insertAdapter).insert((List) this.arg);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.owner;
                RoomDatabase database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                database.beginTransaction();
                Long id;
                try {
                    id = ((UsageInsertAdapter) usageDatabaseDao.insertAdapter).insertAndReturnId((UsageSessionEntity) this.arg);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
            case 7: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.owner;
                SharedSQLiteStatement statementPool = (StatementQuery) usageDatabaseDao.cleanupAdapter;
                RoomDatabase database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                // The statement is taken from the pool and bound to position 1 before beginTransaction() runs.
                // The outer finally returns it through release() even if beginTransaction(), executeUpdateDelete(), setTransactionSuccessful() or endTransaction() throws.
                SupportSQLiteStatement statement = statementPool.acquire();
                statement.bindString(1, (String) this.arg);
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
            default: {
                // This kind does not use beginTransaction()/endTransaction() and does not call release() on the query here. finalize
                // does that for kind 8 only.
                Cursor cursor = DBUtil.query((HooshyarakDatabase_Impl) ((GlobalRuleDaoImpl) this.owner).database, (RoomSQLiteQuery) this.arg, false, null);
                try {
                    // Returns null both for an empty result and for a NULL first column, so
                    // callers cannot tell these two cases apart.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 8 calls release() on its query here. Every other kind defers to Object.finalize().
        switch (this.switching_field) {
            default: {
                super.finalize();
                return;
            }
            case 8: {
                // the query of this kind is not released in call()
                ((RoomSQLiteQuery) this.arg).release();
            }
        }
    }
}
