/*
 * Closeable database operations: exclusive or non-exclusive transactions with success marking and
 * an inTransaction check, queries from a SqliteQuery with or without a CancellationSignal, raw SQL
 * queries and execution, and statement compilation.
 */
package app.compat;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    Cursor queryWithSignal(SqliteQuery sqliteQuery, CancellationSignal cancellationSignal);

    void endTransaction();

    SqliteRowStatement compileStatement(String str);

    boolean inTransaction();

    boolean isOpen();

    boolean isReadOnly();

    Cursor query(SqliteQuery sqliteQuery);

    Cursor rawQuery(String str);

    void execSql(String str);

    void setTransactionSuccessful();

    void beginNonExclusiveTransaction();
}
