package app.parent

import app.model2.AppCategory
import app.model2.RuleEntry
import app.model2.RuleMode

/**
 * UI state of the per-app rules editor.
 */
data class RulesEditorUiState(
    val loading: Boolean,
    val packageName: String,
    val appLabel: String,
    val mode: RuleMode,
    val category: AppCategory,
    val dailyLimitEnabled: Boolean,
    val dailyLimitMinutes: Int,
    val selectedDay: Int,
    val windowsByDay: Map<Int, List<RuleEntry>>,
    val weekendDays: Set<Int>,
    val saved: Boolean,
    val saveFailed: Boolean
) {
    /** The days (1 = Monday ... 7 = Sunday) that hold at least one window. */
    val enabledDays: List<Int> get() = windowsByDay.filterValues { it.isNotEmpty() }.keys.sorted()
}

/** RulesEditorWindowsCard names the editor's state so. */
typealias RulesState = RulesEditorUiState
