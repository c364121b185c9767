/*
 * Renders a full-width filled button as a lazy-list item whose click goes to a
 * BackupLauncherCallback built from the launcher, view model and state, and disables the button
 * while the state reports busy.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.activity.compose.ManagedActivityResultLauncher

class BackupButtonItem(
    val state: State<BackupUiState>,
    val onClick: ManagedActivityResultLauncher<*, *>,
    val viewModel: ProfilesViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Button(
            onClick = remember(state, onClick, viewModel) {
                // The callback is made once per state holder, launcher and view model. It differs
                // from the outlined button's callback only in the last argument, 0 here and 1
                // there.
                BackupLauncherCallback(onClick, viewModel, state, 0)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.value.busy,
            content = SettingsComposables.backupButtonText
        )
    }
}
