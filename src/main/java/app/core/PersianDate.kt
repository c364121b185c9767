package app.core

import java.time.LocalDate

/**
 * A date of the Persian (Solar Hijri) calendar. Months 1 to 6 have 31 days, 7 to 11 have 30 and
 * Esfand (12) has 29, or 30 in a leap year. Leap years follow the arithmetic 33-year cycle (eight
 * leap years in 33), which agrees with the astronomical calendar for the years in use today.
 */
data class PersianDate(val year: Int, val month: Int, val day: Int) {

    companion object {
        // 1 Farvardin 1403 fell on 2024-03-20: the anchor for counting days.
        private const val ANCHOR_YEAR = 1403
        private val ANCHOR_EPOCH_DAY = LocalDate.of(2024, 3, 20).toEpochDay()
        private const val CYCLE_YEARS = 33
        private const val CYCLE_DAYS = CYCLE_YEARS * 365L + 8L

        fun isLeapYear(year: Int): Boolean = Math.floorMod(25L * year + 11L, 33L) < 8L

        fun yearLength(year: Int): Int = if (isLeapYear(year)) 366 else 365

        fun monthLength(year: Int, month: Int): Int = when {
            month <= 6 -> 31
            month <= 11 -> 30
            isLeapYear(year) -> 30
            else -> 29
        }

        fun fromLocalDate(date: LocalDate): PersianDate {
            var days = date.toEpochDay() - ANCHOR_EPOCH_DAY
            // Whole 33-year cycles first, then single years, then months.
            var year = ANCHOR_YEAR + (Math.floorDiv(days, CYCLE_DAYS) * CYCLE_YEARS).toInt()
            days = Math.floorMod(days, CYCLE_DAYS)
            while (days >= yearLength(year)) {
                days -= yearLength(year)
                year++
            }
            var month = 1
            while (days >= monthLength(year, month)) {
                days -= monthLength(year, month)
                month++
            }
            return PersianDate(year, month, days.toInt() + 1)
        }
    }
}
