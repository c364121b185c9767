/*
 * Tests DateFormatter's output in the Jalali and Gregorian calendars, and PersianDate's conversion
 * from LocalDate across leap-year ends and distant years.
 */
package app.core

import app.model2.CalendarType
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class DateFormatterTest {

    @Test
    fun formatsAGregorianInstantAsAPersianDate() {
        val saved = TimeZone.getDefault()
        // The zone is fixed to UTC so the formatted time matches the UTC instant, and it is
        // restored in finally so other tests keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // Nowruz 1403 fell on 2024-03-20.
            val ms = LocalDate.of(2024, 3, 20).atTime(10, 30).toInstant(ZoneOffset.UTC).toEpochMilli()
            assertEquals("1403/01/01 10:30", DateFormatter.format(ms, CalendarType.JALALI, Locale.US, showTime = 2))
            // With the Persian locale the digits come out as Persian digits, and this call without
            // showTime gives no time part.
            assertEquals("۱۴۰۳/۰۱/۰۱", DateFormatter.format(ms, CalendarType.JALALI, Locale("fa")))
            assertEquals("2024/03/20", DateFormatter.format(ms, CalendarType.GREGORIAN, Locale.US))
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun convertsAcrossLeapYearsAndCycles() {
        // 1399 is a leap year: Esfand has 30 days, and 1400 begins a day later.
        assertEquals(PersianDate(1399, 12, 30), PersianDate.fromLocalDate(LocalDate.of(2021, 3, 20)))
        assertEquals(PersianDate(1400, 1, 1), PersianDate.fromLocalDate(LocalDate.of(2021, 3, 21)))
        // 22 Bahman 1357, more than one 33-year cycle before the anchor.
        assertEquals(PersianDate(1357, 11, 22), PersianDate.fromLocalDate(LocalDate.of(1979, 2, 11)))
        // A date in the seventh month checks the change from 31-day to 30-day months.
        assertEquals(PersianDate(1404, 7, 1), PersianDate.fromLocalDate(LocalDate.of(2025, 9, 23)))
    }
}
