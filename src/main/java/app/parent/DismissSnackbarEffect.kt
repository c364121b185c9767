/*
 * Shows the message once the editor state reports a failed save, then clears saveFailed in the
 * view model's state so the message is not shown again.
 */
package app.parent

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

private class DismissSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val holder: AppRulesViewModel,
    private val uiState: State<RulesEditorUiState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!uiState.value.saveFailed) {
            return
        }
        snackbarHostState.showSnackbar(message)
        val flow = holder.uiState
        // This loop retries compareAndSet whenever another writer changed the state in between, so
        // that writer's update is kept.
        while (true) {
            val currentValue = flow.value
            if (flow.compareAndSet(
                    currentValue,
                    currentValue.copy(saveFailed = false)
                )
            ) break
        }
    }
}
