package app.profile.dao;

import androidx.room.RoomDatabase;

import com.dramenia.hooshyarak.data.db.entity.ProfileEntity;

import kotlin.Unit;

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
        RoomDatabase db;
        // Mode 0 returns the Long from insertAdapter.insertAndReturnId. Any other mode returns
        // Unit.INSTANCE after deleteAdapter.handle. In both branches setTransactionSuccessful() is
        // reached only when the adapter call returns normally, and endTransaction() runs either way.
        switch (this.mode) {
            case 0:
                db = dao.database;
                db.beginTransaction();
                try {
                    Long result = dao.insertAdapter.insertAndReturnId(entity);
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }
            default:
                db = dao.database;
                db.beginTransaction();
                try {
                    dao.deleteAdapter.handle(entity);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
        }
    }
}
