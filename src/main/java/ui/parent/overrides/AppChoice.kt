package ui.parent.overrides

/**
 * Pairs a package name with the label shown for it.
 */
data class AppChoiceUi(
    val packageName: String,
    val label: String
)

/** The overrides files name the same pair AppChoice. */
typealias AppChoice = AppChoiceUi
