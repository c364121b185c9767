/*
 * Immutable state for the reports screen. ReportsLoader replaces it through copy and leaves range,
 * selectedEventAppFilter, maxHistoryDays and lockedRange as they were.
 */
package app.reports

import app.model2.CalendarType

data class ReportsUiState(
    val calendarType: CalendarType,
    val loading: Boolean,
    val range: ReportPeriod,
    val totalMs: Long,
    val mostUsed: AppUsageRow?,
    val blockedAttempts: Int,
    val perApp: List<AppUsageRow>,
    val daily: List<DayBar>,
    val events: List<EventItem>,
    val allRangeEvents: List<EventItem>,
    val selectedEventAppFilter: String?,
    val maxHistoryDays: Int,
    val lockedRange: Boolean
)
