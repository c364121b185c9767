/*
 * Shows message in a snackbar only while messageRef is true, then clears the flag.
 */
package app.ui.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

internal suspend fun SnackbarMessageEffect(
    hostState: SnackbarHostState,
    message: String,
    messageRef: MutableState<Boolean>,
) {
    if (messageRef.value) {
        hostState.showSnackbar(message)
        // showSnackbar suspends until the snackbar is dismissed, so the flag clears only after it
        // closes.
        messageRef.value = false
    }
}
