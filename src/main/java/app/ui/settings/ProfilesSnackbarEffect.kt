/*
 * Reports the outcome of signing out other devices by showing the success or error message in a
 * snackbar. It then clears both flags in the view model's state so the message appears once. When
 * both flags are set, success wins; when neither is set, nothing is shown.
 */
package app.ui.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

internal class ProfilesSnackbarEffect(
    private val successMessage: String,
    private val errorMessage: String,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: AccountViewModel,
    private val uiState: State<AccountUiState>,
) {
    suspend fun show() {
        val message =
            when {
                uiState.value.otherDevicesSignedOut -> successMessage
                uiState.value.otherDevicesSignOutFailed -> errorMessage
                else -> return
            }
        // showSnackbar suspends until the snackbar is dismissed or times out, so the flags are
        // cleared only afterwards.
        snackbarHostState.showSnackbar(message)
        viewModel.uiState.update {
            it.copy(
                otherDevicesSignedOut = false,
                otherDevicesSignOutFailed = false,
            )
        }
    }
}
