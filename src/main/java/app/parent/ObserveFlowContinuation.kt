package app.parent

import kotlinx.coroutines.flow.update

/** Mirrors every emission of the profiles flow into the UI state. */
internal suspend fun ParentViewModel.collectData() {
    // Suspends until cancelled; each emission sets profilesCache and activeProfileId together.
    profilesRepo.observeProfiles().collect { value ->
        _uiState.update { it.copy(profilesCache = value.profiles, activeProfileId = value.active) }
    }
}
