package app.ui.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

/**
 * The danger zone's failure message: shown once when forgetting the account failed, then the flag
 * is cleared so it isn't shown again.
 */
internal suspend fun DangerZoneEffect(
    snackbarHostState: SnackbarHostState,
    errorMessage: String,
    viewModel: ParentSettingsViewModel,
    uiState: State<SettingsUiState>,
) {
    if (!uiState.value.accountDeleteFailed) return
    snackbarHostState.showSnackbar(errorMessage)
    viewModel.uiState.update { it.copy(accountDeleteFailed = false) }
}
