package app.ui.settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

/**
 * The backup screen's body for [state]: export to a document the user names, import from one the
 * user picks, each through its picker.
 */
@Composable
fun BackupScreenContent(
    state: BackupUiState,
    exportLauncher: ManagedActivityResultLauncher<*, *>,
    viewModel: ProfilesViewModel,
    importLauncher: ManagedActivityResultLauncher<*, *>,
) {
    val current = rememberUpdatedState(state)
    BackupScreen(current, exportLauncher, viewModel, importLauncher)(PaddingValues())
}
