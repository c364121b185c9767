/*
 * Copies every emitted settings value's backend URL into the UI state while collecting.
 */
package app.ui.settings

import kotlinx.coroutines.flow.update

class ObserveBillingJob(private val vm: ParentSettingsViewModel2) {
    suspend fun run() { vm.settingsRepo.settings.collect { next -> vm.uiState.update { it.copy(serverUrl = next.backendUrl) } } }
}
