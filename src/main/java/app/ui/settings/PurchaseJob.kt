package app.ui.settings

import kotlinx.coroutines.flow.update

/**
 * Saves value as the language setting, then clears any shown error message.
 */
suspend fun ParentSettingsViewModel.dismissError(value: String) {
    settingsStore.update { it.copy(language = value) }
    uiState.update { it.copy(errorMessage = null) }
}
