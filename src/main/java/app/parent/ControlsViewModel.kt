package app.parent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.service.ArchiveRepository
import app.service.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ControlsViewModel @Inject constructor(
    val billing: BillingRepository,
    val profilesRepo: SessionRepository,
    val rulesRepo: ArchiveRepository,
) : ViewModel() {
    /**
     * Starts in the loading state with defaults until the observers below load stored rules.
     */
    val mutableState = MutableStateFlow(
        GlobalRulesState(
            true, false, 120, false, 1260, 420, false, false, false, null,
            45, 10, false, 60, 30, true, false, true, false,
        )
    )
    val uiState: StateFlow<GlobalRulesState> = mutableState.asStateFlow()

    // Saving is skipped while this is 0.
    var lastChange: Long = 0L
    /**
     * syncControls passes this as the warningsEnabled value of the saved rules.
     */
    var firstLoad: Boolean = true

    /**
     * All three observers run in viewModelScope and are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch(block = PremiumObserver(this, null))
        viewModelScope.launch(block = ControlsRulesObserver(this, null))
        viewModelScope.launch(block = ActiveProfileObserver(this, null))
    }
}
