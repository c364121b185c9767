/*
 * Keeps the reports screen state in a StateFlow that starts as a loading TODAY snapshot with a
 * 7-day history limit, and refreshes it from usage stats. The init block runs one refresh right
 * away and starts two collectors: one sets the history limit from the pro flag, the other counts
 * today's events. Each emission from either collector starts another refresh. A refresh reads
 * stats from the day start up to now, ranks them by total time, and writes the totals and the top
 * rows. Label resolution falls back from a cached name, to the system name, to a built-in table,
 * to a name made from the package.
 */
package app.reports

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.model2.CalendarType
import app.service.CountRepository
import app.service.ProfileRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReportsViewModel @Inject constructor(
    private val usageRepo: ProfileRepository,
    private val eventLogRepo: CountRepository,
    private val appCatalog: SuspendHandler,
    private val profilesRepo: SessionRepository,
    private val settingsRepo: SettingsRepository,
    private val billing: BillingRepository,
    @ApplicationContext private val context: Context?
) : ViewModel() {


    // ── UI state ──────────────────────────────────────────────────────────────

    private val _uiState = MutableStateFlow(
        ReportsUiState(
            loading                = true,
            range                  = ReportPeriod.TODAY,
            totalMs                = 0L,
            mostUsed               = null,
            blockedAttempts        = 0,
            perApp                 = emptyList(),
            daily                  = emptyList(),
            events                 = emptyList(),
            allRangeEvents         = emptyList(),
            selectedEventAppFilter = null,
            maxHistoryDays         = 7,
            calendarType           = CalendarType.JALALI,
            lockedRange            = false
        )
    )
    /**
     * This is a read-only view for the UI; only this ViewModel writes the state, always through
     * update, which copies the fields it does not set.
     */
    val uiState = _uiState.asStateFlow()

    init {
        refreshUsage()
        viewModelScope.launch {
            billing.isPro.collect { isPro ->
                _uiState.update { it.copy(maxHistoryDays = if (isPro) 0 else 7) }
                // A refresh runs on every emission, the first one included, so the screen may
                // refresh several times while it starts.
                refreshUsage()
            }
        }
        viewModelScope.launch {
            eventLogRepo.observeCountEvents().collect { events ->
                val today = DateUtils.dayStart(System.currentTimeMillis())
                // Today's window is [today, today + 86,400,000 ms); `until` leaves out the next
                // day's start, so an event stamped exactly at tomorrow is not counted.
                val tomorrow = today + 24 * 60 * 60 * 1000L
                val todayCount = events.count { it.occurredAtMillis in today until tomorrow }
                _uiState.update { it.copy(blockedAttempts = todayCount) }
                // Each new event list also refreshes usage, so a new event updates the count and
                // the ranking together.
                refreshUsage()
            }
        }
    }

    // ── Data refresh ──────────────────────────────────────────────────────────

    fun refreshUsage() {
        // Each call starts its own coroutine, so calls that overlap run side by side and the last
        // one to finish decides the state.
        viewModelScope.launch {
            val now    = System.currentTimeMillis()
            val start  = UsageStatsRepositoryImpl.dayStart(now)
            val end    = now
            val stats  = usageRepo.observeUsageStats(start, end)
            // Rows of 30, 90 and 60 minutes rank as 90, 60, 30, giving mostUsed 90 minutes and a
            // total of 180; perApp keeps at most eight rows.
            val ranked = stats.sortedByDescending { it.totalMs }

            // Range, events and filters are left as they are; daily is cleared on every refresh.
            _uiState.update { it.copy(
                totalMs  = ranked.sumOf { row -> row.totalMs },
                mostUsed = ranked.firstOrNull(),
                perApp   = ranked.take(8),
                daily    = emptyList(),
                loading  = false,
            ) }
        }
    }

    // ── Label resolution ──────────────────────────────────────────────────────

    // Cached label, then the system label, then the built-in table, then a name derived from the package.
    private fun resolveAppLabel(
        pkg: String,
        cachedLabels: Map<String, String>
    ): String {
        // A cached name is used only when it is not blank and is not just the package name itself.
        cachedLabels[pkg]?.takeIf { it.isNotBlank() && it != pkg }?.let { return it }
        // With a null context this step is skipped. runCatching absorbs a failed lookup, and
        // because it is inline, the return inside it leaves resolveAppLabel directly.
        context?.runCatching {
            val appInfo = packageManager.getApplicationInfo(pkg, 0)
            val systemLabel = packageManager.getApplicationLabel(appInfo).toString()
            if (systemLabel.isNotBlank() && systemLabel != pkg) return systemLabel
        }
        knownAppLabels[pkg]?.let { return it }
        // Any cached value left here is blank or equal to pkg, so a name is derived:
        // "org.sample.notes" becomes "Notes".
        return cachedLabels[pkg]?.takeIf { it.isNotBlank() && it != pkg }
            ?: pkg.substringAfterLast('.').replaceFirstChar { it.uppercase() }
    }

    // ── Static helpers ────────────────────────────────────────────────────────

    companion object {
        /**
         * Fixed names used when the system lookup fails or gives back only the package name.
         */
        private val knownAppLabels = mapOf(
            "com.android.settings"                 to "Settings",
            "com.android.vending"                  to "Google Play Store",
            "com.android.chrome"                   to "Chrome",
            "com.google.android.youtube"            to "YouTube",
            "com.android.packageinstaller"          to "Package Installer",
            "com.google.android.packageinstaller"   to "Package Installer",
            "ir.cafebazaar"                         to "Cafe Bazaar",
            "ir.mservices.market"                   to "Myket"
        )
    }

}
