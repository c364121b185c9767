package app.reports

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.model2.CalendarType
import app.model2.DailyAppUsage
import app.model2.EventLog
import app.model2.InstalledApp
import app.model2.Profile
import app.service.CountRepository
import app.service.ProfileRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The reports and events routes' state: usage of the active profile over the chosen period (the
 * repositories answer from this device, or from the server for a child the parent controls) and
 * the event log of that period. Periods longer than the plan's reportsHistoryDays are refused.
 */
@HiltViewModel
class AppUsageViewModel @Inject internal constructor(
    internal val usageRepo: ProfileRepository,
    internal val eventLogRepo: CountRepository,
    internal val appCatalog: SuspendHandler,
    internal val profilesRepo: SessionRepository,
    internal val settingsRepo: SettingsRepository,
    internal val billing: BillingRepository,
    @ApplicationContext private val context: Context?,
) : ViewModel() {

    val uiState = MutableStateFlow(
        ReportsUiState(
            calendarType = CalendarType.JALALI,
            loading = true,
            range = ReportPeriod.TODAY,
            totalMs = 0L,
            mostUsed = null,
            blockedAttempts = 0,
            perApp = emptyList(),
            daily = emptyList(),
            events = emptyList(),
            allRangeEvents = emptyList(),
            selectedEventAppFilter = null,
            maxHistoryDays = DEFAULT_HISTORY_DAYS,
            lockedRange = false,
        )
    )
    val uiStateHolder: StateFlow<ReportsUiState> = uiState.asStateFlow()

    private var loadJob: Job? = null

    init {
        // The first emission of the active profile makes the first load.
        viewModelScope.launch { RangeCollector(this@AppUsageViewModel).collect() }
        viewModelScope.launch {
            billing.storeFlow.collect { entitlements ->
                val days = entitlements.limits[HISTORY_LIMIT_KEY] ?: DEFAULT_HISTORY_DAYS
                val current = uiState.value
                uiState.update { it.copy(maxHistoryDays = days) }
                // A plan that no longer covers the shown period falls back to today.
                if (days >= 0 && current.range.days > days) {
                    uiState.update { it.copy(range = ReportPeriod.TODAY, loading = true) }
                    loadUsage()
                }
            }
        }
    }

    fun loadUsage() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { ReportsLoader(this@AppUsageViewModel).load() }
    }

    fun reload() = loadUsage()

    fun refreshUsage() = loadUsage()

    fun refreshActiveTabIfEmpty() {
        val state = uiState.value
        if (state.perApp.isEmpty() && state.allRangeEvents.isEmpty()) loadUsage()
    }

    /** A negative maxHistoryDays means no limit; a longer period only raises lockedRange. */
    fun setRange(period: ReportPeriod) {
        val maxHistoryDays = uiState.value.maxHistoryDays
        if (maxHistoryDays >= 0 && period.days > maxHistoryDays) {
            uiState.update { it.copy(lockedRange = true) }
            return
        }
        uiState.update { it.copy(range = period, loading = true) }
        reload()
    }

    fun clearLockedRange() = uiState.update { it.copy(lockedRange = false) }

    fun setEventAppFilter(packageName: String?) =
        uiState.update { it.copy(selectedEventAppFilter = packageName) }

    /** The catalog's label, then the system's, then the last part of the package name. */
    internal fun resolveAppLabel(pkg: String, labels: Map<String, String>): String {
        labels[pkg]?.takeIf { it.isNotBlank() && it != pkg }?.let { return it }
        context?.runCatching {
            val label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString()
            if (label.isNotBlank() && label != pkg) return label
        }
        return pkg.substringAfterLast('.').replaceFirstChar { it.uppercase() }
    }

    companion object {
        const val HISTORY_LIMIT_KEY = "reportsHistoryDays"
        // The free plan's history (PlanLimitsDto.reportsHistoryDays).
        const val DEFAULT_HISTORY_DAYS = 7
    }
}

/** Apps ranked by time used, most first; equal times by label. */
internal class RegisterDeviceContinuation : Comparator<AppUsageRow> {
    override fun compare(a: AppUsageRow, b: AppUsageRow): Int =
        compareByDescending<AppUsageRow> { it.totalMs }.thenBy { it.label }.compare(a, b)
}

// The loader's names for the repository calls.
internal suspend fun SessionRepository.activeProfile(): Profile? = getActiveProfile()

internal fun SessionRepository.activeProfileFlow(): Flow<Profile?> =
    observeProfiles().map { getActiveProfile() }.distinctUntilChanged()

internal suspend fun ProfileRepository.usageBetween(profileId: Long, startDateKey: String, endDateKey: String): List<DailyAppUsage> =
    sumsInRange(profileId, startDateKey, endDateKey)

internal suspend fun SuspendHandler.installedApps(): List<InstalledApp> = handle()

internal suspend fun CountRepository.recent(limit: Int): List<EventLog> = loadById(limit)
