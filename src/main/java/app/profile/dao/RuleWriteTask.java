package app.profile.dao;

import C.c_2;
import E0.DaoHolder;
import W.K_2;
import W.Q_2;
import W.V_2;
import W.q_2;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import androidx.work.impl.WorkDatabase_Impl;
import app.db.dao.UsageDatabaseDao;
import app.compat.h_2;
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity;
import com.dramenia.hooshyarak.data.db.entity.EventLogEntity;
import com.dramenia.hooshyarak.data.db.entity.GlobalRuleEntity;
import com.dramenia.hooshyarak.data.db.entity.OverrideEntity;
import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity;
import com.dramenia.hooshyarak.data.db.entity.UsageSyncStateEntity;
import j0.v_2;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one write, or one read, chosen by switching_field. owner is the DAO or holder and arg is
 * the entity, list, key or query. Each write sits between database.c() and database.h(), and
 * database.s() is reached only when the write itself returned without throwing.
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
                K_2 database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                database.c();
                Long id;
                try {
                    c_2 upsertAdapter = (c_2) usageDatabaseDao.deleteAdapter;
                    AppRuleEntity entity = (AppRuleEntity) this.arg;
                    long rowId;
                    // on a constraint conflict, fall back to updating the existing row
                    try {
                        rowId = ((q_2) upsertAdapter.c).j(entity);
                    } catch (SQLiteConstraintException e) {
                        c_2.c(e);
                        ((q_2) upsertAdapter.d).g(entity);
                        // -1 marks that the conflict branch ran, and no row id is read there. A
                        // caller that needs the row's id must handle -1 separately.
                        rowId = -1L;
                    }
                    id = rowId;
                    database.s();
                } finally {
                    // h() is in finally so it runs even when the write throws. In that case s() is
                    // skipped.
                    database.h();
                }
                return id;
            }
            case 1: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.owner;
                K_2 database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                database.c();
                Long id;
                try {
                    id = ((EntityInsertAdapter) usageDatabaseDao.insertAdapter).j((EventLogEntity) this.arg);
                    database.s();
                } finally {
                    database.h();
                }
                return id;
            }
            case 2: {
                c_2 dao = (c_2) this.owner;
                K_2 database = (HooshyarakDatabase_Impl) dao.c;
                database.c();
                try {
                    c_2 upsertAdapter = (c_2) dao.d;
                    GlobalRuleEntity entity = (GlobalRuleEntity) this.arg;
                    // on a constraint conflict, fall back to updating the existing row
                    try {
                        ((q_2) upsertAdapter.c).i(entity);
                    } catch (SQLiteConstraintException e) {
                        c_2.c(e);
                        ((q_2) upsertAdapter.d).g(entity);
                    }
                    database.s();
                } finally {
                    database.h();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.owner;
                K_2 database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                database.c();
                try {
                    c_2 upsertAdapter = (c_2) usageDatabaseDao.cleanupAdapter;
                    UsageSyncStateEntity entity = (UsageSyncStateEntity) this.arg;
                    // on a constraint conflict, fall back to updating the existing row
                    try {
                        ((q_2) upsertAdapter.c).i(entity);
                    } catch (SQLiteConstraintException e) {
                        c_2.c(e);
                        ((q_2) upsertAdapter.d).g(entity);
                    }
                    database.s();
                } finally {
                    database.h();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                OverrideDao overrideDao = (OverrideDao) this.owner;
                K_2 database = (HooshyarakDatabase_Impl) overrideDao.database;
                database.c();
                Long id;
                try {
                    id = ((EntityInsertAdapter) overrideDao.insertAdapter).j((OverrideEntity) this.arg);
                    database.s();
                } finally {
                    database.h();
                }
                return id;
            }
            case 5: {
                DaoHolder daoHolder = (DaoHolder) this.owner;
                K_2 database = (HooshyarakDatabase_Impl) daoHolder.database;
                database.c();
                try {
                    ((UsageSessionInsertAdapter) daoHolder.insertAdapter).h((List) this.arg);
                    database.s();
                } finally {
                    database.h();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.owner;
                K_2 database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                database.c();
                Long id;
                try {
                    id = ((UsageSessionInsertAdapter) usageDatabaseDao.insertAdapter).j((UsageSessionEntity) this.arg);
                    database.s();
                } finally {
                    database.h();
                }
                return id;
            }
            case 7: {
                UsageDatabaseDao usageDatabaseDao = (UsageDatabaseDao) this.owner;
                V_2 statementPool = (WriteStatement) usageDatabaseDao.cleanupAdapter;
                K_2 database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                // The statement is taken from the pool and bound to position 1 before c() runs.
                // The outer finally returns it through e() even if c(), i(), s() or h() throws.
                h_2 statement = statementPool.a();
                statement.g(1, (String) this.arg);
                try {
                    database.c();
                    try {
                        statement.i();
                        database.s();
                    } finally {
                        database.h();
                    }
                } finally {
                    statementPool.e(statement);
                }
                return Unit.INSTANCE;
            }
            default: {
                // This kind does not use c()/h() and does not call o() on the query here. finalize
                // does that for kind 8 only.
                Cursor cursor = v_2.A((WorkDatabase_Impl) ((c_2) this.owner).c, (Q_2) this.arg, false);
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
        // Only kind 8 calls o() on its query here. Every other kind defers to Object.finalize().
        switch (this.switching_field) {
            default: {
                super.finalize();
                return;
            }
            case 8: {
                // the query of this kind is not released in call()
                ((Q_2) this.arg).o();
            }
        }
    }
}
