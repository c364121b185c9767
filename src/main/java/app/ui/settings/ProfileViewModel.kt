package app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.service.ArchiveRepository
import app.model2.Profile
import app.service.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    billing: BillingRepository,
    val profilesRepo: SessionRepository,
    val rulesRepo: ArchiveRepository,
) : ViewModel() {
    /**
     * Starts with an empty profile list until the first repository emission arrives.
     */
    @JvmField val uiState = MutableStateFlow(ProfilesUiState(emptyList(), false, 1, false))
    /**
     * Read-only view for the UI; writes go through uiState.
     */
    val state: StateFlow<ProfilesUiState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Archived profiles are included, so deleteProfile's last-profile check counts them
            // too.
            profilesRepo.observeProfiles().collect { profiles ->
                uiState.update { it.copy(profiles = profiles) }
            }
        }
        // A separate launch is needed because each collect suspends until the scope is cancelled.
        viewModelScope.launch {
            billing.storeFlow.collect { next ->
                uiState.update { it.copy(maxProfiles = next.limitOrDefault(1, "maxProfiles").let { max -> if (max < 0) Int.MAX_VALUE else max }) }
            }
        }
    }

    /** Closes the plan-limit dialog. */
    fun clearLimit() = uiState.update { it.copy(limitReached = false) }

    /** Shows the plan-limit dialog, when a profile past the plan's limit is asked for. */
    fun showLimit() = uiState.update { it.copy(limitReached = true) }

    fun clearError() = uiState.update { it.copy(error = false) }

    fun switchActiveProfile(id: Long) {
        viewModelScope.launch { profilesRepo.setProfileActive(id) }
    }

    /** Adds a profile, unless the plan's limit is reached (then only the limit dialog shows). */
    fun addProfile(name: String, ageGroup: String, kind: String, avatarKey: String, photo: String?, setGuardian: Boolean) =
        AddProfileHandler(this)(name, ageGroup, kind, avatarKey, photo, null)

    fun saveProfile(profile: Profile, name: String, ageGroup: String, kind: String, avatarKey: String, photo: String?) =
        ProfileSaveAction(this, profile)(name, ageGroup, kind, avatarKey, photo, null)

    /** Deletes the profile, unless it is the last one (then the error flag is raised). */
    fun deleteProfile(profile: Profile) {
        viewModelScope.launch { deleteProfile(profile.id) }
    }
}
