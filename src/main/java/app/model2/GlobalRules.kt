/*
 * Profile-wide limits: optional total daily minutes, bedtime bounds stored as minute values, break
 * cadence, warning toggle and a category policy.
 */
package app.model2

import com.dramenia.hooshyarak.domain.model.CategoryPolicy

data class GlobalRules(
    val profileId: Long,
    val totalDailyLimitMinutes: Int?,
    val bedtimeStartMinute: Int?,
    val bedtimeEndMinute: Int?,
    val breakEveryMinutes: Int?,
    val breakDurationMinutes: Int?,
    val breakRemindersEnabled: Boolean,
    val warningsEnabled: Boolean = true,
    val categoryPolicy: CategoryPolicy = CategoryPolicy()
)
