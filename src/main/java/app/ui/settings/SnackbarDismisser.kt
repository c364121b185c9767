/*
 * Shows the given message in a snackbar only when the profiles UI state carries an error. Once
 * showSnackbar returns, it clears the error flag in the view model's mutable state, so each error
 * is reported once.
 */
package app.ui.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

internal class SnackbarDismisser(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val uiStateHolder: ProfilesViewModel,
    private val uiState: State<ProfilesUiState>,
) {
    suspend fun dismiss() {
        if (!uiState.value.error) {
            return
        }
        snackbarHostState.showSnackbar(message)
        uiStateHolder.mutableUiState.update { it.copy(error = false) }
    }
}
