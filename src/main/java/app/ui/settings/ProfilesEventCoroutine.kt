/*
 * Collects billing store states until the flow completes or the coroutine is cancelled. Each one
 * writes its maxProfiles into the current profiles state and recomputes limitReached; emissions
 * that arrive before any state exists are dropped.
 */
package app.ui.settings

import app.billing.BillingRepository
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun profilesEventCoroutine(repository: BillingRepository, viewModel: ProfileViewModel) {
    repository.observeStoreFlow().collect(
        object : FlowCollector<StoreState> {
            override suspend fun emit(value: StoreState) {
                val current = viewModel.uiState.value
                // The next profiles emission takes viewModel.maxProfiles again.
                if (current != null) {
                    // The comparison is strict: a limit of 3 with 4 profiles gives true, and a
                    // limit of 3 with 3 profiles gives false.
                    viewModel.uiState.value = current.copy(
                        maxProfiles = value.maxProfiles,
                        limitReached = value.maxProfiles < current.profiles.size
                    )
                }
            }
        }
    )
}
