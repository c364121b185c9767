/*
 * Collects the repository's profile lists and replaces the whole profiles state for each list,
 * clearing error and taking the limit from viewModel.maxProfiles.
 */
package app.ui.settings

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun profilesStateCoroutine(viewModel: ProfileViewModel) {
    viewModel.repository.observeProfiles().collect(
        object : FlowCollector<List<Profile>> {
            override suspend fun emit(value: List<Profile>) {
                val profilesUiState = ProfilesUiState(
                    profiles = value,
                    error = false,
                    maxProfiles = viewModel.maxProfiles,
                    limitReached = viewModel.maxProfiles < value.size
                )
                // A full replacement, so a maxProfiles written by profilesEventCoroutine is
                // overwritten here.
                viewModel.uiState.value = profilesUiState
            }
        }
    )
}
