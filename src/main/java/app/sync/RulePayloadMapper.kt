/*
 * Converts a profile's stored rules into the payload shape that PushRulesCoroutine later applies.
 * Each app rule and each of its time windows is copied field by field.
 */
package app.sync

import com.dramenia.hooshyarak.core.backup.BackupAppRule
import com.dramenia.hooshyarak.core.backup.BackupGlobalRules
import com.dramenia.hooshyarak.core.backup.BackupWindow
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import com.dramenia.hooshyarak.sync.dto.RulePayload
import app.service.ArchiveRepository as RulesRepository

/** Builds a [RulePayload] from the stored app rules and global rules of a profile. */
class RulePayloadMapper(
    val rulesRepo: RulesRepository,
    val db: HooshyarakDatabase,
) {
    suspend fun buildPayload(profileId: Long): RulePayload {
        val rules = rulesRepo.getAppRules(profileId)
        val globalRules = rulesRepo.getGlobalRule(profileId)
        // Sized to the rule count up front, so the list does not grow while it is filled.
        val list = ArrayList<BackupAppRule>(rules.size)
        for (rule in rules) {
            val windows = ArrayList<BackupWindow>(rule.windows.size)
            for (window in rule.windows) {
                windows.add(BackupWindow(window.dayOfWeek, window.startMinuteOfDay, window.endMinuteOfDay))
            }
            list.add(
                BackupAppRule(rule.packageName, rule.mode.name, rule.dailyLimitMinutes, windows, rule.category.name)
            )
        }
        // A profile with no stored global rules yields a null field, which makes
        // PushRulesCoroutine skip the global rule step and return null.
        val backupGlobalRules = if (globalRules != null) {
            BackupGlobalRules(
                globalRules.totalDailyLimitMinutes,
                globalRules.bedtimeStartMinute,
                globalRules.bedtimeEndMinute,
                globalRules.breakEveryMinutes,
                globalRules.breakDurationMinutes,
                globalRules.breakRemindersEnabled,
                globalRules.warningsEnabled,
                globalRules.categoryPolicy,
            )
        } else {
            null
        }
        return RulePayload(list, backupGlobalRules)
    }
}
