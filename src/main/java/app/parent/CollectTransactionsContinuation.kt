package app.parent

import kotlinx.coroutines.flow.update

/** Mirrors every emission of the settings flow into the UI state. */
internal suspend fun ParentViewModel.collectTransactions() {
    // Suspends until cancelled; each emission replaces appSettings whole.
    settingsRepo.settings.collect { settings ->
        _uiState.update { it.copy(appSettings = settings) }
    }
}
