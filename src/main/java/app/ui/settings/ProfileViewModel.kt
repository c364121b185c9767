package app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.service.ArchiveRepository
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
    val uiState = MutableStateFlow(ProfilesUiState(emptyList(), false, 1, false))
    /**
     * Read-only view for the UI; writes go through uiState.
     */
    val state: StateFlow<ProfilesUiState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Archived profiles are included, so deleteProfile's last-profile check counts them
            // too.
            profilesRepo.observeProfiles(includeArchived = true).collect { profiles ->
                uiState.update { it.copy(profiles = profiles) }
            }
        }
        // A separate launch is needed because each collect suspends until the scope is cancelled.
        viewModelScope.launch {
            billing.states.collect { next ->
                uiState.update { it.copy(canManage = next.canCreateChildJobs()) }
            }
        }
    }

}
