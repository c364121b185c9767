package app.core

import app.model2.CalendarType
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/**
 * Formats epoch milliseconds as year/month/day in the calendar the settings choose, in the
 * device's time zone. A non-zero showTime appends the hour and minute. Persian locales get
 * Persian digits.
 */
object DateFormatter {

    fun format(
        ms: Long,
        type: CalendarType = CalendarType.JALALI,
        locale: Locale? = null,
        showTime: Int = 0,
    ): String = formatTimestamp(ms, type, (locale ?: Locale.getDefault()).language == "fa", showTime)

    fun formatDate(ms: Long, type: CalendarType, locale: Locale?, showTime: Int): String =
        format(ms, type, locale, showTime)

    fun formatTimestamp(ms: Long, type: CalendarType, isFa: Boolean, showTime: Int): String {
        val time = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())
        val date = time.toLocalDate()
        val (year, month, day) = when (type) {
            CalendarType.JALALI -> PersianDate.fromLocalDate(date).let { Triple(it.year, it.month, it.day) }
            CalendarType.GREGORIAN -> Triple(date.year, date.monthValue, date.dayOfMonth)
        }
        var text = "%04d/%02d/%02d".format(Locale.ROOT, year, month, day)
        if (showTime != 0) text += " %02d:%02d".format(Locale.ROOT, time.hour, time.minute)
        return if (isFa) text.toPersianDigits() else text
    }
}

/** ASCII digits shifted to the Extended Arabic-Indic (Persian) digits. */
internal fun String.toPersianDigits(): String = map { if (it in '0'..'9') it + ('\u06F0' - '0') else it }.joinToString("")
