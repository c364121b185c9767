/*
 * Shows the message in a snackbar only while the given settings state has strictnessApplied set,
 * then clears that flag in the view model's uiState. showSnackbarContinuation wraps a plain state
 * snapshot in a State and runs the class once.
 */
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
        if (!uiState.value.strictnessApplied) return
        snackbarHostState.showSnackbar(message)
        // Runs only after showSnackbar returns, which happens when the snackbar is dismissed or
        // times out, so a cancelled call leaves the flag set.
        viewModel.uiState.update { it.copy(strictnessApplied = false) }
    }
}

/** The behaviour screen's effect for the state it has just read: shows the strictness message once. */
internal suspend fun showSnackbarContinuation(
    snackbarHostState: SnackbarHostState,
    message: String,
    viewModel: ParentSettingsViewModel,
    settingsState: SettingsUiState,
) = ShowSnackbarContinuation(snackbarHostState, message, viewModel, object : State<SettingsUiState> {
    // A fixed snapshot: run checks the state passed in, not the view model's current state.
    override val value = settingsState
}).run()
