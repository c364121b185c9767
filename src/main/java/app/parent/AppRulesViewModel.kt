package app.parent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.AppCategory
import app.model2.RuleEntry
import app.model2.RuleMode
import app.service.ArchiveRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AppRulesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val rulesRepo: ArchiveRepository,
    internal val profilesRepo: SessionRepository,
    internal val appCatalog: SuspendHandler,
    internal val settingsRepo: SettingsRepository
) : ViewModel() {
    /**
     * Both ids stay 0 until a launched loader assigns them.
     */
    var lastRefreshTime: Long = 0L
    var lastSaveTime: Long = 0L
    /**
     * A missing "packageName" argument leaves this as an empty string rather than failing.
     */
    internal val packageName: String = savedStateHandle["packageName"] ?: ""
    /**
     * Placeholder state with the first flag set and mode BLOCKED, so the screen renders before the
     * loaders replace it.
     */
    internal val uiState = MutableStateFlow(
        RulesEditorUiState(
            true,
            packageName,
            "",
            RuleMode.BLOCKED,
            AppCategory.UNCATEGORIZED,
            false,
            60,
            1,
            emptyMap(),
            emptySet(),
            false,
            false
        )
    )
    val uiStateFlow: StateFlow<RulesEditorUiState> = uiState.asStateFlow()

    init {
        // Both coroutines start at construction and run concurrently; neither waits for the other.
        viewModelScope.launch { SyncStateLoader(this@AppRulesViewModel).load() }
        viewModelScope.launch { RulesFlowCollector(this@AppRulesViewModel).collect() }
    }

    fun updateBlockMode(mode: RuleMode) {
        // update retries the copy if another writer changed the state meanwhile, so concurrent
        // loader writes are not lost.
        uiState.update { it.copy(mode = mode) }
    }

    fun setDailyLimitEnabled(enabled: Boolean) {
        uiState.update { it.copy(dailyLimitEnabled = enabled) }
    }

    fun setDailyLimit(minutes: Int) {
        uiState.update { it.copy(dailyLimitMinutes = minutes.coerceIn(5, 1440)) }
    }

    /** Shows the windows of [day] (1 = Monday ... 7 = Sunday). */
    fun selectDay(day: Int) {
        uiState.update { it.copy(selectedDay = day) }
    }

    /**
     * Adds a window to the selected day, kept in order of start. An end that is not after the
     * start makes a window that runs past midnight into the next day.
     */
    fun addWindow(startMinute: Int, endMinute: Int) {
        uiState.update { state ->
            val day = state.selectedDay
            val windows = (state.windowsByDay[day].orEmpty() + RuleEntry(day, startMinute, endMinute))
                .sortedWith(RuleComparator(0))
            state.copy(windowsByDay = state.windowsByDay + (day to windows))
        }
    }

    /** Removes the [index]-th window of the selected day, as the card lists them. */
    fun removeWindow(index: Int) {
        uiState.update { state ->
            val windows = state.windowsByDay[state.selectedDay].orEmpty()
            if (index !in windows.indices) return@update state
            state.copy(windowsByDay = state.windowsByDay + (state.selectedDay to windows.filterIndexed { i, _ -> i != index }))
        }
    }

    /** Gives every weekend day the selected day's windows. */
    fun copyDayToWeekend() {
        uiState.update { state -> state.copyDayTo(state.weekendDays) }
    }

    /** Gives every day of the week the selected day's windows. */
    fun copyDayToAllDays() {
        uiState.update { state -> state.copyDayTo((1..7).toSet()) }
    }

    private fun RulesEditorUiState.copyDayTo(days: Set<Int>): RulesEditorUiState {
        val source = windowsByDay[selectedDay].orEmpty()
        val copies = days.filter { it in 1..7 && it != selectedDay }
            .associateWith { day -> source.map { it.copy(dayOfWeek = day) } }
        return copy(windowsByDay = windowsByDay + copies)
    }

    /** Saves the rule; the screen shows the result through saved and saveFailed. */
    fun save() {
        viewModelScope.launch { UsageRecorder(this@AppRulesViewModel).record(this) }
    }

    /** Lets the next failed save show its message again. */
    fun clearSaveFailed() {
        uiState.update { it.copy(saveFailed = false) }
    }
}
