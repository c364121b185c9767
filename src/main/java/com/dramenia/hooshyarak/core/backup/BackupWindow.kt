package com.dramenia.hooshyarak.core.backup

import kotlinx.serialization.Serializable

/** One time window of a backed-up app rule: day of week 1..7 and minutes from midnight. */
@Serializable
data class BackupWindow(
    val dayOfWeek: Int,
    val startMinuteOfDay: Int,
    val endMinuteOfDay: Int
)
