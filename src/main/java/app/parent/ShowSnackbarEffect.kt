/*
 * Shows the message as a snackbar when the observed editor state reports a completed save, and
 * otherwise does nothing.
 */
package app.parent

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

private class ShowSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val uiState: State<RulesEditorUiState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The value is read once when the block runs; later changes to saved are not watched here.
        if (uiState.value.saved) {
            snackbarHostState.showSnackbar(message)
        }
    }
}
