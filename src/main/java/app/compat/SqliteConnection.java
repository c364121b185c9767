/*
 * A closeable connection that exposes its SqliteDatabase and turns write-ahead logging on or off.
 */
package app.compat;

import java.io.Closeable;

public interface SqliteConnection extends Closeable {
    SqliteDatabase getDatabase();

    void setWriteAheadLoggingEnabled(boolean z);
}
