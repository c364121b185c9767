package ui.parent.billing

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/** Shows the billing message as a snackbar, then calls resetState. */
@Composable
internal fun ShowSnackbarEffect(message: String?, snackbarHostState: SnackbarHostState, onDismissed: BillingViewModel2) {
    // Keyed on message, so a new message cancels this run and starts another. showSnackbar
    // suspends until dismissal, so the state resets only after it closes.
    androidx.compose.runtime.LaunchedEffect(message) {
        if (message != null) {
            snackbarHostState.showSnackbar(message)
            onDismissed.resetState()
        }
    }
}
