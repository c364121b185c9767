package app.util2

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

// The usage day's date and end under the rollover hour (moved here out of AppHelpers.kt, which
// doesn't build yet, for the override and command callers).

/**
 * Returns the date label for an event timestamp under a rollover hour.
 * @param epochMillis event time in epoch milliseconds
 * @param zoneId time zone for local time conversion
 * @param rolloverHour hour (0-23) to apply rollover
 * @return ISO-8601 date string
 */
internal fun formatRolloverDate(epochMillis: Long, zoneId: ZoneId, rolloverHour: Int): String {
    require(rolloverHour in 0..23) { "rolloverHour must be 0..23" }
    val local = Instant.ofEpochMilli(epochMillis).atZone(zoneId)
    // Times before rolloverHour belong to the previous date: with rolloverHour 4, 02:30 local
    // takes the day before and 04:00 takes its own day. rolloverHour 0 never shifts.
    val adjusted = if (local.hour < rolloverHour) local.minusDays(1) else local
    return adjusted.toLocalDate().toString()
}

internal fun endOfDayMillis(endDate: String, zoneId: ZoneId, rolloverHour: Int): Long {
    val date = LocalDate.parse(endDate)
    // The end is rolloverHour on the following day, the first instant formatRolloverDate labels
    // with the next date. endDate must be ISO yyyy-MM-dd or parse throws DateTimeParseException.
    return date.plusDays(1)
        .atTime(rolloverHour, 0)
        .atZone(zoneId)
        .toInstant()
        .toEpochMilli()
}
