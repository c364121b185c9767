/*
 * Function picked by kind: it tests whether a window's profile id is in the set, or returns a
 * state copy whose selected packages are replaced by the set.
 */
package usage.limit

import app.mode.SemanticsState

class SetFilter(private val values: Set<String>, private val kind: Int) : Function1<Any?, Any?> {
	override fun invoke(o: Any?): Any? {
		when (kind) {
			0 -> {
				val window = o as ProfileWindow
				return values.contains(window.profileId)
			}

			1 -> {
				val state = o as SemanticsState
				return state.copy(selectedPackages = values)
			}

			else -> {
				val state = o as SemanticsState
				return state.copy(selectedPackages = values)
			}
		}
	}
}
