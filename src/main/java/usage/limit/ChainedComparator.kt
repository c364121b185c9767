/*
 * Wraps a comparator and breaks its ties with a second key chosen by kind. Profile windows go
 * newest updatedAtMs first; app selection entries go by the selected flag or by case-insensitive
 * label. Kind 2 casts its delegate to ChainedComparator, so tie-breakers can be stacked.
 */
package usage.limit

import onboarding.AppSelectionEntry
import onboarding.ItemComparator
import java.util.Locale

class ChainedComparator(private val delegate: Comparator<Any?>, private val kind: Int) : Comparator<Any?> {
	override fun compare(o: Any?, o1: Any?): Int {
		when (kind) {
			0 -> {
				val compare = delegate.compare(o, o1)
				return if (compare == 0) {
					// The arguments are swapped, so a larger updatedAtMs sorts first.
					compareValues(
						(o1 as ProfileWindow).updatedAtMs,
						(o as ProfileWindow).updatedAtMs,
					)
				} else {
					compare
				}
			}

			1 -> {
				val compare = (delegate as ItemComparator).compare(o as AppSelectionEntry, o1 as AppSelectionEntry)
				return if (compare == 0) {
					// With compareValues, false sorts before true, so unselected entries come
					// first on ties.
					compareValues(
						(o as AppSelectionEntry).selected,
						(o1 as AppSelectionEntry).selected,
					)
				} else {
					compare
				}
			}

			2 -> {
				val compare = (delegate as ChainedComparator).compare(o, o1)
				return if (compare == 0) {
					compareValues(
						(o as AppSelectionEntry).label.lowercase(Locale.ROOT),
						(o1 as AppSelectionEntry).label.lowercase(Locale.ROOT),
					)
				} else {
					compare
				}
			}

			else -> {
				val compare = (delegate as ItemComparator).compare(o as AppSelectionEntry, o1 as AppSelectionEntry)
				return if (compare == 0) {
					compareValues(
						(o as AppSelectionEntry).label.lowercase(Locale.ROOT),
						(o1 as AppSelectionEntry).label.lowercase(Locale.ROOT),
					)
				} else {
					compare
				}
			}
		}
	}
}
