package app.parent

import app.model2.AppCategory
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
    val windowsByDay: Map<*, *>,
    val weekendDays: Set<*>,
    val saved: Boolean,
    val saveFailed: Boolean
)
