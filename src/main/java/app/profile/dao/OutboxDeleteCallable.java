/*
 * Performs one of four outbox writes for a UsageDatabaseDao, each inside its own transaction, and
 * returns Unit. Kinds 0 and 1 build a DELETE on outbox_usage or outbox_events whose IN list has
 * one placeholder per element of ids, then bind each element as a string. Kind 2 hands the whole
 * list to the owner's insertAdapter, and any other kind hands it to deleteAdapter, both through
 * UsageInsertAdapter.insert. Each write commits only if it completes without throwing.
 */
package app.profile.dao;

import androidx.room.RoomDatabase;


import app.db.dao.UsageDatabaseDao;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class OutboxDeleteCallable implements Callable<Object> {

    // Selects which outbox write this callable performs.
    public final int kind;
    /**
     * For kinds 0 and 1 every element must be a String. The bind loop's cast throws
     * ClassCastException on the first element of another type.
     */
    public final List ids;

    public final UsageDatabaseDao owner;

    public OutboxDeleteCallable(UsageDatabaseDao owner, List ids, int kind) {
        this.kind = kind;
        this.ids = ids;
        this.owner = owner;
    }

    @Override
    public Object call() {
        return switch (kind) {
            case 0 -> {
                final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM outbox_usage WHERE id IN (");
                final int _inputSize = ids.size();
                // appendPlaceholders writes one question mark per element, separated by commas.
                // With three ids the SQL becomes DELETE FROM outbox_usage WHERE id IN (?,?,?).
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = ((HooshyarakDatabase_Impl) owner.database).compileStatement(_sql);
                // Binding starts at 1 and advances once per element, so element i of ids fills
                // placeholder i+1 in list order.
                int _argIndex = 1;
                for (String _item : (List<String>) ids) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
                final RoomDatabase _db = (HooshyarakDatabase_Impl) owner.database;
                _db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Skipped when the delete throws, in which case endTransaction rolls the
                    // delete back.
                    _db.setTransactionSuccessful();
                    yield Unit.INSTANCE;
                } finally {
                    _db.endTransaction();
                }
            }
            // Uses the same placeholder expansion and binding as kind 0, aimed at outbox_events.
            case 1 -> {
                final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM outbox_events WHERE id IN (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = ((HooshyarakDatabase_Impl) owner.database).compileStatement(_sql);
                int _argIndex = 1;
                for (String _item : (List<String>) ids) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
                final RoomDatabase _db = (HooshyarakDatabase_Impl) owner.database;
                _db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    _db.setTransactionSuccessful();
                    yield Unit.INSTANCE;
                } finally {
                    _db.endTransaction();
                }
            }
            case 2 -> {
                final RoomDatabase _db = (HooshyarakDatabase_Impl) owner.database;
                _db.beginTransaction();
                try {
                    ((UsageInsertAdapter) owner.insertAdapter).insert(ids);
                    _db.setTransactionSuccessful();
                    yield Unit.INSTANCE;
                } finally {
                    _db.endTransaction();
                }
            }
            default -> {
                final RoomDatabase _db = (HooshyarakDatabase_Impl) owner.database;
                _db.beginTransaction();
                try {
                    ((UsageInsertAdapter) owner.deleteAdapter).insert(ids);
                    _db.setTransactionSuccessful();
                    yield Unit.INSTANCE;
                } finally {
                    _db.endTransaction();
                }
            }
        };
    }
}
