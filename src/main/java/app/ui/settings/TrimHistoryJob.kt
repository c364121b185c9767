package app.ui.settings

import kotlinx.coroutines.flow.update

suspend fun ProfileViewModel.deleteProfile(id: Long) {
    // The last remaining profile cannot be deleted
    if (uiState.value.profiles.size <= 1) {
        // The refusal is reported through the error flag, not an exception.
        uiState.update { it.copy(error = true) }
        return
    }
    profilesRepo.deleteProfile(id)
}
