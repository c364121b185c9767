package app.profile.dao;

import W.K_2;

import com.dramenia.hooshyarak.data.db.entity.ProfileEntity;

import L1.B_2;

import java.util.concurrent.Callable;

/**
 * Runs ProfileDao insert (mode 0) and update (other modes) inside a database transaction.
 */
public final class ProfileWriteCallable implements Callable {
    public final int mode;

    public final ProfileEntity entity;
    public final ProfileDaoImpl dao;

    public ProfileWriteCallable(ProfileDaoImpl dao_, ProfileEntity entity_, int mode_) {
        this.mode = mode_;
        this.entity = entity_;
        this.dao = dao_;
    }

    @Override
    public final Object call() {
        K_2 db;
        // Mode 0 returns the Long from insertAdapter.j. Any other mode returns B_2.a after
        // deleteAdapter.g. In both branches db.s() is reached only when the adapter call returns
        // normally, and db.h() runs in finally either way.
        switch (this.mode) {
            case 0:
                db = dao.database;
                db.c();
                try {
                    Long result = dao.insertAdapter.j(entity);
                    db.s();
                    return result;
                } finally {
                    db.h();
                }
            default:
                db = dao.database;
                db.c();
                try {
                    dao.deleteAdapter.g(entity);
                    db.s();
                    return B_2.a;
                } finally {
                    db.h();
                }
        }
    }
}
