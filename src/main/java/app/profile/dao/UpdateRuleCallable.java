package app.profile.dao;

import W.K_2;
import W.V_2;

import app.db.dao.UsageDatabaseDao;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Runs a two-parameter shared statement for a profile and a start time inside a transaction.
 */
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
        V_2 sharedStatement = (StatementQuery) usageDatabaseDao.deleteAdapter;
        K_2 database = (HooshyarakDatabase_Impl) usageDatabaseDao.database;
        b0.h_2 acquire = sharedStatement.a();
        // Index 1 is the profile id and index 2 the start time; this must match the statement's
        // placeholder order.
        acquire.p(1, this.profileId);
        acquire.p(2, this.startEpochMs);
        try {
            database.c();
            try {
                acquire.i();
                // s() is reached only if i() returns normally; h() runs either way.
                database.s();
                return L1.B_2.a;
            } finally {
                database.h();
            }
        } finally {
            // The acquired statement is handed back even when a step above throws.
            sharedStatement.e(acquire);
        }
    }
}
