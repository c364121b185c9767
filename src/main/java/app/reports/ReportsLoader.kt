/*
 * Builds the reports screen state for the active profile. It picks a window of days that ends at
 * the current day, where the day turns over at the rollover hour. Within that window it sums usage
 * per app and per day, counts blocked launches and filters recent log events. All results go into
 * the view model's UI state in one update that also clears loading. With no active profile, it
 * only clears loading.
 */
package app.reports

import app.core.PersianDate
import app.model2.CalendarType
import app.model2.EventType
import app.prefs.SettingsStore
import app.core.toPersianDigits
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class ReportsLoader(private val viewModel: AppUsageViewModel) {

    suspend fun load() {
        val profile = viewModel.profilesRepo.activeProfile()
        if (profile == null) {
            viewModel.uiState.update { it.copy(loading = false) }
            return
        }

        val now = System.currentTimeMillis()
        val zone = ZoneId.systemDefault()
        val locale = Locale.getDefault()
        // The settings repository is cast to SettingsStore, so any other implementation throws
        // ClassCastException here.
        val settings = (viewModel.settingsRepo as SettingsStore).settings.first()
        val calendarType = settings.calendarType
        val isFarsi = locale.language == "fa"
        val rolloverHour = settings.rolloverHour
        // An hour outside 0..23 throws IllegalArgumentException before any state is updated.
        require(rolloverHour in 0..23) { "rolloverHour must be 0..23" }
        // Times before the rollover hour still belong to the previous day.
        val anchorDateKey = Instant.ofEpochMilli(now).atZone(zone)
            .let { z -> if (z.hour < rolloverHour) z.minusDays(1L) else z }
            .toLocalDate()
            .toString()
        val rangeDays = when (viewModel.uiState.value.range) {
            ReportPeriod.TODAY -> 1
            ReportPeriod.WEEK -> 7
            ReportPeriod.MONTH -> 30
        }

        // The window includes both ends. For WEEK with anchor day D, it starts at D minus 6 and
        // covers seven date keys up to and including D.
        val rangeStartDateKey = LocalDate.parse(anchorDateKey)
            .minusDays((rangeDays - 1).toLong())
            .toString()
        val rangeEndDateKey = anchorDateKey

        val usage = viewModel.usageRepo.usageBetween(profile.id, rangeStartDateKey, rangeEndDateKey)
        val installed = viewModel.appCatalog.installedApps()
        val labelMap = installed.associateTo(mutableMapOf()) { it.packageName to it.label }

        // Rows from several dates for the same package add up into one row. The
        // RegisterDeviceContinuation comparator sets the order, and the first row becomes
        // mostUsed.
        val perApp = usage
            .groupBy { it.packageName }
            .map { (pkg, items) ->
                AppUsageRow(
                    packageName = pkg,
                    label = viewModel.resolveAppLabel(pkg, labelMap),
                    totalMs = items.sumOf { it.totalMs }
                )
            }
            .sortedWith(RegisterDeviceContinuation())

        // Each day in the window gets a bar, so a day with no usage still appears with a total of
        // zero.
        val daily = (0 until rangeDays).map { offset ->
            val currentDate = LocalDate.parse(rangeStartDateKey).plusDays(offset.toLong())
            val dateKey = currentDate.toString()
            val total = usage.filter { it.dateKey == dateKey }.sumOf { it.totalMs }

            val dayNumber = when (calendarType) {
                CalendarType.GREGORIAN -> currentDate.dayOfMonth
                CalendarType.JALALI -> PersianDate.fromLocalDate(currentDate).day
            }
            // Week bars always get a label. Other ranges label the first day, the last day and any
            // day whose number in the chosen calendar is a multiple of 5. TODAY has offset 0, so
            // it is always labelled.
            val shouldAddLabel = when {
                rangeDays == 7 -> true
                else -> dayNumber % 5 == 0 || offset == 0 || offset == rangeDays - 1
            }
            val label = when {
                !shouldAddLabel -> ""
                // Week bars show the locale's short weekday name instead of a day number.
                rangeDays == 7 -> currentDate.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
                isFarsi -> dayNumber.toString().toPersianDigits()
                else -> dayNumber.toString()
            }
            DayBar(label = label, totalMs = total)
        }
        // The event window starts at the rollover hour on the first day, matching the usage day
        // boundaries, and ends at now.
        val rangeStartEpoch = LocalDate.parse(rangeStartDateKey).atTime(rolloverHour, 0).atZone(zone).toInstant().toEpochMilli()
        val blockedCount = viewModel.eventLogRepo
            .countByType(EventType.BLOCKED_LAUNCH, rangeStartEpoch, now)

        // Events are taken from eventLogRepo.recent(200) and kept only if they fall within the
        // window. An id of 0 is replaced by the entry's index in that filtered list.
        val allEvents = viewModel.eventLogRepo.recent(200)
            .filter { it.timestamp in rangeStartEpoch..now }
            .mapIndexed { idx, e ->
                EventItem(
                    eventId = if (e.id != 0L) e.id else idx.toLong(),
                    timestamp = e.timestamp,
                    type = e.type,
                    packageName = e.packageName,
                    appLabel = e.packageName?.let { viewModel.resolveAppLabel(it, labelMap) },
                    details = e.details
                )
            }
        val total = usage.sumOf { it.totalMs }

        // events keeps only the first four entries for the summary, while allRangeEvents holds the
        // full filtered list.
        viewModel.uiState.update {
            it.copy(
                loading = false,
                calendarType = calendarType,
                totalMs = total,
                mostUsed = perApp.firstOrNull(),
                blockedAttempts = blockedCount,
                perApp = perApp,
                daily = daily,
                events = allEvents.take(4),
                allRangeEvents = allEvents
            )
        }
    }
}
