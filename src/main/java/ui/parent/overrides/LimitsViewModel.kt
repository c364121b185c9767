package ui.parent.overrides

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.service.ArchiveRepository
import app.service.EventRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import app.enforcement.BlockController
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LimitsViewModel @Inject constructor(
    internal val overridesRepo: EventRepository,
    internal val profilesRepo: SessionRepository,
    internal val rulesRepo: ArchiveRepository,
    internal val appCatalog: SuspendHandler,
    internal val coordinator: BlockController,
    internal val settingsRepo: SettingsRepository,
) : ViewModel() {

    /**
     * This is 0 until the first refreshState finishes; every override action checks for that.
     */
    internal var activeProfileId: Long = 0L

    internal val uiStateFlow = MutableStateFlow(OverridesUiState())
    val uiState: StateFlow<OverridesUiState> = uiStateFlow.asStateFlow()

    /**
     * The zone is read once at construction, so a later time zone change is not picked up here.
     */
    internal val zoneId: ZoneId = ZoneId.systemDefault()

    init {
        // The reload runs asynchronously, so the UI state starts empty until it completes.
        refreshState()
        viewModelScope.launch { EducationBannerUpdate(this@LimitsViewModel).invoke() }
        viewModelScope.launch { ReportsViewModel(this@LimitsViewModel).invoke() }
    }

    /**
     * Fire-and-forget: callers return before the new state is published, and the work is cancelled
     * when the ViewModel is cleared.
     */
    internal fun refreshState() { viewModelScope.launch { RefreshStateAction(this@LimitsViewModel).invoke() } }

    companion object
}
