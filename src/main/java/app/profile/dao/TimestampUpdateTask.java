package app.profile.dao;

import E0.DaoHolder;
import W.K_2;
import W.V_2;
import app.db.dao.UsageDatabaseDao;
import app.compat.h_2;
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs one pooled write statement with a single long bound. Kind 0 takes the pool from the
 * UsageDatabaseDao's cleanupAdapter, and any other kind takes it from the DaoHolder's
 * writeStatement.
 */
public final class TimestampUpdateTask implements Callable {
    public final Object holder;
    public final int switching_field;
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
                V_2 statementPool = (WriteStatement) usageDatabaseDao.cleanupAdapter;
                K_2 database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
                h_2 statement = statementPool.a();
                // The timestamp is bound at position 1 before c(), so it is in place when i()
                // runs.
                statement.p(1, this.timestamp);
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
                DaoHolder daoHolder = (DaoHolder) this.holder;
                V_2 statementPool = (WriteStatement) daoHolder.writeStatement;
                K_2 database = (HooshyarakDatabase_Impl) daoHolder.database;
                h_2 statement = statementPool.a();
                statement.p(1, this.timestamp);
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
        }
    }
}
