/*
 * Supplies its SQL text and binds its own arguments onto a given SqliteStatement.
 */
package app.compat;

public interface SqliteQuery {
    void bindTo(SqliteStatement sqliteStatement);

    String getSql();
}
