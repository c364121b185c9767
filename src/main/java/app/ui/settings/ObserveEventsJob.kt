/*
 * Stores every billing store emission as the UI state's entitlements while collecting.
 */
package app.ui.settings

import kotlinx.coroutines.flow.update

class ObserveEventsJob(private val vm: ParentSettingsViewModel2) {
    suspend fun run() { vm.billing.storeFlow.collect { next -> vm.uiState.update { it.copy(entitlements = next) } } }
}
