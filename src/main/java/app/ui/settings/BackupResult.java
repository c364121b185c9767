/*
 * Three outcomes a backup can leave in BackupUiState.result, where null means none has been
 * recorded.
 */
package app.ui.settings;

public enum BackupResult {
   EXPORT_DONE,
   IMPORT_DONE,
   FAILED;
}
