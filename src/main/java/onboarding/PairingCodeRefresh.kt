package onboarding

import app.prefs.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// Copies the server URL stored in the settings into the UI state.
suspend fun pairingCodeRefresh(viewModel: PairingViewModel) {
    // update may rerun this lambda on contention, re-reading the stored settings each time.
    viewModel.mutableUiState.update { state ->
        state.copy(serverUrl = (viewModel.settingsRepo as SettingsStore).settings.first().backendUrl)
    }
}
