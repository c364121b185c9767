/*
 * Immutable record of one app's package, label, selection and sensitive flags.
 */
package onboarding

data class AppSelectionEntry(
    val packageName: String,
    val label: String,
    val selected: Boolean,
    val sensitive: Boolean,
)
