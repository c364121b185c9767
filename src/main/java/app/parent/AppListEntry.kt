/*
 * Holds the per-app data for one entry in a parent-facing app list, including its rule mode, which
 * may be null.
 */
package app.parent

import app.model2.AppCategory
import app.model2.RuleMode

data class AppListEntry(
    val packageName: String,
    val label: String,
    val isSystem: Boolean,
    val mode: RuleMode?,
    val hasRestrictions: Boolean,
    val category: AppCategory,
)
