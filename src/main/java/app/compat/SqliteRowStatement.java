/*
 * A compiled statement that also reports its column count and the last inserted row id.
 */
package app.compat;

public interface SqliteRowStatement extends SqliteStatement {
    int getColumnCount();

    long getLastInsertRowId();
}
