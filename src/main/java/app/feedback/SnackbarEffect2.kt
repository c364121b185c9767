/*
 * Shows message in a snackbar when a reply is marked sent; onShown runs only after showSnackbar
 * returns.
 */
package app.feedback

import androidx.compose.material3.SnackbarHostState

suspend fun SnackbarEffect2(
    state: AdminFeedbackUiState,
    snackbarHostState: SnackbarHostState,
    message: String,
    onShown: () -> Unit,
) {
    if (state.replySent) {
        snackbarHostState.showSnackbar(message)
        onShown()
    }
}
