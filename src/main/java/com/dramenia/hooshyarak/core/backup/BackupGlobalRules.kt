/*
 * Serializable record of a profile's global limits, bedtime window and break settings.
 */
package com.dramenia.hooshyarak.core.backup

import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import kotlinx.serialization.Serializable

/**
 * Only categoryPolicy has a default, so JSON without that key still decodes.
 */
@Serializable
data class BackupGlobalRules(
    val totalDailyLimitMinutes: Int?,
    val bedtimeStartMinute: Int?,
    val bedtimeEndMinute: Int?,
    val breakEveryMinutes: Int?,
    val breakDurationMinutes: Int?,
    val breakRemindersEnabled: Boolean,
    val warningsEnabled: Boolean,
    val categoryPolicy: CategoryPolicy? = null,
)
