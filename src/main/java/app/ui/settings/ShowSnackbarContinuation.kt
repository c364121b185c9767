package app.ui.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

private class ShowSnackbarContinuation(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val viewModel: ParentSettingsViewModel,
    private val uiState: State<SettingsUiState>,
) {
    suspend fun run() {
        // The flag is cleared only after showSnackbar returns, which happens once the snackbar is
        // dismissed.
        if (!uiState.value.strictnessApplied) return
        snackbarHostState.showSnackbar(message)
        viewModel.uiState.update { it.copy(strictnessApplied = false) }
    }
}
