/*
 * Serializable backup rule for one app package; a missing category decodes as UNCATEGORIZED.
 */
package com.dramenia.hooshyarak.core.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupAppRule(
    val packageName: String,
    val mode: String,
    val dailyLimitMinutes: Int?,
    val windows: List<BackupWindow>,
    val category: String = "UNCATEGORIZED"
)
