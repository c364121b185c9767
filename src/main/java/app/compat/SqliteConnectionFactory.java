/*
 * Opens a SqliteConnection from a given DatabaseConfiguration.
 */
package app.compat;

public interface SqliteConnectionFactory {
    SqliteConnection open(DatabaseConfiguration databaseConfiguration);
}
