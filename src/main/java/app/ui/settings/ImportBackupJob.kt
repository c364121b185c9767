/*
 * Reads the URI text on the IO dispatcher, then parses it and restores it as a backup. Busy is set
 * during the work, and the result ends as IMPORT_DONE or FAILED.
 */
package app.ui.settings

import android.net.Uri
import com.dramenia.hooshyarak.core.backup.BackupSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun ImportBackupJob(viewModel: ProfilesViewModel, uri: Uri) {
    viewModel.mutableUiState.update { it.copy(busy = true, result = null) }
    val text = withContext(Dispatchers.IO) { viewModel.readUriText(uri) }
    // A null read and a failed parse both end as FAILED.
    val backup = text?.let { BackupSerializer.deserialize(it) }
    if (backup == null) {
        viewModel.mutableUiState.update { it.copy(busy = false, result = BackupResult.FAILED) }
        return
    }
    // Restore runs only after a successful parse, so a bad file never reaches restoreBackup.
    viewModel.restoreBackup(backup)
    viewModel.mutableUiState.update { it.copy(busy = false, result = BackupResult.IMPORT_DONE) }
}
