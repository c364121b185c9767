/*
 * Saves the given value as the backend URL, then clears any shown error message.
 */
package app.ui.settings

import kotlinx.coroutines.flow.update

suspend fun ParentSettingsViewModel2.dismissError(value: String) {
    settingsRepo.updateSettings { it.copy(backendUrl = value) }
    uiState.update { it.copy(errorMessage = null) }
}
