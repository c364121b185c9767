package app.ui.settings

import kotlinx.coroutines.flow.update

class ObserveBillingJob(private val vm: ParentSettingsViewModel) {
    /**
     * Only the language field of each settings emission is copied.
     */
    suspend fun run() { vm.settingsStore.settings.collect { next -> vm.uiState.update { it.copy(language = next.language) } } }
}
