/*
 * A suspend callback that shows a fixed snackbar message only if the observed rules state reports
 * saved at the moment it runs.
 */
package app.parent

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ShowSnackbarContinuation(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val uiState: State<GlobalRulesUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when this is invoked, not when it is constructed.
        if (uiState.value.saved) {
            snackbarHostState.showSnackbar(message)
        }
    }
}
