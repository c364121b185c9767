package app.profile.dao;

import storage.ReportTypeChooser;
import storage.RulesMapper;

import app.compat.SqliteRowStatement;

import core.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the parameterless statement sharedAdapter6 of ProfileDaoImpl in a transaction and returns
 * Unit.
 */
public final class StatementExecuteCallable implements Callable<Object> {

    public final ProfileDaoImpl owner;

    public StatementExecuteCallable(ProfileDaoImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        final ReportTypeChooser _stmtStore = owner.sharedAdapter6;
        final RulesMapper _db = owner.database;
        final SqliteRowStatement _stmt = _stmtStore.acquire();
        try {
            _db.beginTransaction();
            try {
                _stmt.getColumnCount();
                _db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                _db.endTransaction();
            }
        } finally {
            // Returns the statement to its store after the transaction ends, even if running it
            // threw.
            _stmtStore.release(_stmt);
        }
    }
}
