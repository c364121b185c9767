package app.parent

import kotlinx.coroutines.flow.update

class RulesFlowCollector(private val host: AppRulesViewModel) {
    /**
     * Suspends for as long as the settings flow emits, keeping the editor's weekend days current.
     */
    suspend fun collect() {
        host.settingsRepo.settings.collect { settings -> host.uiState.update { it.copy(weekendDays = settings.weekendDays) } }
    }
}
