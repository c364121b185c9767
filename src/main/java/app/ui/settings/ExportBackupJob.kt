/*
 * Builds and serializes a backup, then writes it to the URI on the IO dispatcher. Busy is set
 * before this work and cleared after it. The result is EXPORT_DONE or FAILED, depending on what
 * writeTextToUri returns.
 */
package app.ui.settings

import android.net.Uri
import com.dramenia.hooshyarak.core.backup.BackupSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExportBackupJob(viewModel: ProfilesViewModel, uri: Uri) {
    val uiState = viewModel.mutableUiState
    // Retries until the state has not changed between the read and the swap.
    while (true) {
        val value = uiState.value
        if (uiState.compareAndSet(value, value.copy(busy = true, result = null))) break
    }
    val file = viewModel.createBackup()
    val text = BackupSerializer.serialize(file)
    val ok =
        withContext(Dispatchers.IO) {
            viewModel.writeTextToUri(uri, text)
        }
    while (true) {
        val value = uiState.value
        if (uiState.compareAndSet(value, value.copy(busy = false, result = if (ok) BackupResult.EXPORT_DONE else BackupResult.FAILED))) break
    }
}
