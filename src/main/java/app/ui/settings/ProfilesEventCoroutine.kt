package app.ui.settings

import app.billing.BillingRepository
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun profilesEventCoroutine(repository: BillingRepository, viewModel: ProfileViewModel) {
    repository.observeStoreFlow().collect(
        object : FlowCollector<StoreState> {
            override suspend fun emit(value: StoreState) {
                val current = viewModel.profilesRepository.value
                // Store updates that arrive before the first profiles emission are dropped. The
                // next profiles emission then takes viewModel.maxProfiles again.
                if (current != null) {
                    viewModel.profilesRepository.value = current.copy(
                        maxProfiles = value.maxProfiles,
                        limitReached = value.maxProfiles < current.profiles.size
                    )
                }
            }
        }
    )
}
