package app.devicefamily

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

// Shows the pending message once, then clears it from the state.
suspend fun showMessageSnackbar(
    uiState: State<FamilyDevicesUiState>,
    snackbarHostState: SnackbarHostState,
    viewModel: FamilyDevicesViewModel
) {
    // Without a pending message, state is left untouched.
    val message = uiState.value.message ?: return
    snackbarHostState.showSnackbar(message)
    // Cleared only after showSnackbar returns; cancellation mid-show keeps the message for another
    // attempt.
    viewModel.mutableState.update { it.copy(message = null) }
}
