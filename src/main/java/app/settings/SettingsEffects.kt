package app.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

/**
 * The server screen's failure message: shown while [showMessage] is set, which is cleared once the
 * snackbar has closed.
 */
internal suspend fun showSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    message: String,
    showMessage: MutableState<Boolean>,
) {
    if (!showMessage.value) return
    snackbarHostState.showSnackbar(message)
    showMessage.value = false
}
