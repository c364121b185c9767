/*
 * Implements the function type (LazyListScope) -> Unit, so an instance can be handed to a lazy
 * list as its content block. Each call reads uiState again and rebuilds the item set from it. The
 * export and import items each receive their own launcher along with the shared view model.
 */
package app.ui.lists

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.ui.settings.BackupButtonItem
import app.ui.settings.BackupOutlinedButtonItem
import app.ui.settings.BackupResult
import app.ui.settings.BackupUiState
import app.ui.settings.ProfilesViewModel
import app.ui.settings.SettingsComposables

/**
 * The backup screen's list: the heading, the export and import buttons, the last result and, while
 * a backup is written or read, the progress indicator.
 */
class BackupListContent(
    private val uiState: State<BackupUiState>,
    private val exportLauncher: ManagedActivityResultLauncher<*, *>,
    private val viewModel: ProfilesViewModel,
    private val importLauncher: ManagedActivityResultLauncher<*, *>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        item(content = SettingsComposables.backupTitleItem)
        item { with(BackupButtonItem(uiState, exportLauncher, viewModel)) { invoke() } }
        item { with(BackupOutlinedButtonItem(uiState, importLauncher, viewModel)) { invoke() } }
        // At most one result item is added, chosen by the result; a null result adds none.
        when (uiState.value.result) {
            BackupResult.EXPORT_DONE -> item(content = SettingsComposables.backupSuccessItem)
            BackupResult.IMPORT_DONE -> item(content = SettingsComposables.backupSuccessNoteItem)
            BackupResult.FAILED -> item(content = SettingsComposables.backupErrorItem)
            null -> Unit
        }
        // The busy item is added between the result and the caption only while busy is true.
        if (uiState.value.busy) item(content = SettingsComposables.backupSpacerItem)
        item(content = SettingsComposables.backupCaptionItem)
    }
}
