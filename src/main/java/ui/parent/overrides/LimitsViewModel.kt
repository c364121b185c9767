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
import kotlinx.coroutines.flow.update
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

    internal val uiStateFlow = MutableStateFlow(OverridesUiState(emptyList(), emptyList(), null, 15, PauseChoice.ONE_HOUR, false, 30, null, null, 0L))
    val uiState: StateFlow<OverridesUiState> = uiStateFlow.asStateFlow()

    /**
     * The zone is read once at construction, so a later time zone change is not picked up here.
     */
    internal val zoneId: ZoneId = ZoneId.systemDefault()

    init {
        // The reload runs asynchronously, so the UI state starts empty until it completes.
        refreshState()
        viewModelScope.launch { EducationBannerUpdate(this@LimitsViewModel).invoke() }
        viewModelScope.launch { overridesRepo.deleteExpiredOverrides(System.currentTimeMillis()) }
    }

    /**
     * Fire-and-forget: callers return before the new state is published, and the work is cancelled
     * when the ViewModel is cleared.
     */
    internal fun refreshState() { viewModelScope.launch { RefreshStateAction(this@LimitsViewModel).invoke() } }

    /** Reloads the overrides, so countdowns move on and expired ones drop out. */
    fun refresh() = refreshState()

    fun selectPackage(packageName: String) = uiStateFlow.update { it.copy(selectedPackage = packageName) }

    fun setExtraMinutes(minutes: Int) = uiStateFlow.update { it.copy(extraMinutes = minutes) }

    fun setPauseChoice(choice: PauseChoice) = uiStateFlow.update { it.copy(pauseChoice = choice) }

    fun setBedtimeDelay(minutes: Int) = uiStateFlow.update { it.copy(bedtimeDelayMinutes = minutes) }

    /** Extra minutes for the selected app until the end of the day. */
    fun addExtraTime() { viewModelScope.launch { ExtraTimeAction(this@LimitsViewModel).invoke() } }

    /** Pauses every limit for the chosen time. */
    fun addPause() { viewModelScope.launch { ScheduledPauseAction(this@LimitsViewModel).invoke() } }

    /** Moves tonight's bedtime back by the chosen minutes. */
    fun addBedtimeDelay() { viewModelScope.launch { BedtimeDelayAction(this@LimitsViewModel).invoke() } }

    /** Locks the device for a day and sends it to the launcher. */
    fun lockForDay() { viewModelScope.launch { LockDayAction(this@LimitsViewModel).invoke() } }

    fun removeOverride(id: Long) { viewModelScope.launch { TimedWaitAction(this@LimitsViewModel, id).invoke() } }

    /** Turns restrictions back on and clears every active override. */
    fun resumeRestrictions() {
        viewModelScope.launch {
            SetEnabledAction(this@LimitsViewModel, true).invoke()
            uiStateFlow.value.active.forEach { overridesRepo.deleteOverride(it.id) }
            refreshState()
        }
    }

    companion object
}
