package onboarding

import java.util.Locale

/**
 * Kind 0 sorts by [AppSelectionEntry.selected] descending, kind 1 by
 * [AppSelectionEntry.sensitive] descending, any other kind by label ascending.
 */
internal class ItemComparator(
    private val kind: Int
) : Comparator<AppSelectionEntry> {
    override fun compare(o: AppSelectionEntry, o2: AppSelectionEntry): Int {
        // Locale.ROOT keeps label order independent of the device locale. There is no tie-break,
        // so equal keys return 0.
        val primary = when (kind) {
            // The arguments are swapped so that true sorts before false.
            0 -> compareValues(o2.selected, o.selected)
            1 -> compareValues(o2.sensitive, o.sensitive)
            else -> compareValues(
                o.label.lowercase(Locale.ROOT),
                o2.label.lowercase(Locale.ROOT)
            )
        }
        return primary
    }
}
