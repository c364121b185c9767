/*
 * Single-argument function whose behavior depends on kind. It tests a ProfileWindow against a day
 * bit or a minute, or returns an AppSettings copy with a clamped rollover hour or a toggled
 * weekend day.
 */
package usage.limit

import app.model2.AppSettings

class RuleFunction(private val value: Int, private val kind: Int) : Function1<Any?, Any?> {
	override fun invoke(o: Any?): Any? {
		when (kind) {
			0 -> {
				val window = o as ProfileWindow
				// Day bit set in the window's mask
				return (window.daysMask and (1 shl value)) != 0
			}

			1 -> {
				val window = o as ProfileWindow
				// End is exclusive: a 540–600 window matches minute 540 but not 600.
				return window.startMinute <= value && value < window.endMinute
			}

			2 -> {
				val settings = o as AppSettings
				return settings.copy(rolloverHour = value.coerceIn(0, 23))
			}

			else -> {
				val settings = o as AppSettings
				val days = settings.weekendDays
				// Toggle the value in the set
				return settings.copy(weekendDays = if (days.contains(value)) days - value else days + value)
			}
		}
	}
}
