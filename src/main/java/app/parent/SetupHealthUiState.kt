/*
 * Maps each setting item to whether it is done, and derives the outstanding items and an overall
 * status.
 */
package app.parent

import app.permission.SettingItem

data class SetupHealthUiState(
    val items: Map<SettingItem, Boolean>,
) {
    val incomplete: List<SettingItem> get() = items.filterValues { !it }.keys.toList()

    /** UNKNOWN until the first check has run. */
    val overallStatus: SetupHealthOverallStatus
        get() = when {
            // An empty map is tested first, so having no checks yields UNKNOWN rather than
            // COMPLETE.
            items.isEmpty() -> SetupHealthOverallStatus.UNKNOWN
            incomplete.isEmpty() -> SetupHealthOverallStatus.COMPLETE
            else -> SetupHealthOverallStatus.INCOMPLETE
        }
}

enum class SetupHealthOverallStatus { UNKNOWN, COMPLETE, INCOMPLETE }
