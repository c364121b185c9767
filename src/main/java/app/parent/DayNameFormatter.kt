package app.parent

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Uses ISO numbering, 1 Monday to 7 Sunday. Out-of-range input is clamped: 0 gives Monday, 9 gives
 * Sunday.
 */
internal class DayNameFormatter(private val locale: Locale) {
    fun format(day: Int): String = DayOfWeek.of(day.coerceIn(1, 7))
        .getDisplayName(TextStyle.SHORT, locale)
}

/** The short name of [day] (1 = Monday ... 7 = Sunday) in [locale]. */
internal fun dayLabel(day: Int, locale: Locale): String = DayNameFormatter(locale).format(day)
