/*
 * Outlined counterpart of the filled backup button, with the same full-width layout and busy-based
 * disabling, but built with OutlinedButton and its own text content.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.activity.compose.ManagedActivityResultLauncher

class BackupOutlinedButtonItem(
    val state: State<BackupUiState>,
    val onClick: ManagedActivityResultLauncher<*, *>,
    val viewModel: ProfilesViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        OutlinedButton(
            onClick = remember(state, onClick, viewModel) {
                // Keying remember on all three inputs rebuilds the callback only when a holder or
                // instance changes, not when the state's value changes, so toggling busy keeps the
                // same callback.
                BackupLauncherCallback(onClick, viewModel, state, 1)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.value.busy,
            content = SettingsComposables.backupOutlinedButtonText
        )
    }
}
