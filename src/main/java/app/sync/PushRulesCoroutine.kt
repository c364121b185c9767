/*
 * Applies a received rule payload to local storage through the repository held by the
 * RulePayloadMapper. It works in three steps: it clears the profile's rules, saves each converted
 * rule, then writes the global rules.
 */
package app.sync

import app.model2.AppCategory
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.RuleMode
import app.model2.TimeWindow
import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import com.dramenia.hooshyarak.sync.dto.RulePayload

/**
 * Replaces the app rules of [profileId] with those in [payload] (unknown modes fall back
 * to [RuleMode.BLOCKED]) and saves the global rules when the payload has them.
 * Returns null when the payload has no global rules.
 */
suspend fun PushRulesCoroutine(
    mapper: RulePayloadMapper,
    profileId: Long,
    payload: RulePayload,
): Unit? {
    // Every stored rule of the profile is deleted first, so a package left out of the payload
    // keeps no rule after the push.
    for (existing in mapper.rulesRepo.getAppRules(profileId)) {
        mapper.rulesRepo.deleteAppRule(profileId, existing.packageName)
    }
    // Taken once before the loop, so every rule saved in this push gets the same updatedAt.
    val now = System.currentTimeMillis()
    for (rule in payload.rules) {
        // valueOf throws on a name that RuleMode lacks, and runCatching turns that into BLOCKED.
        val mode = runCatching { RuleMode.valueOf(rule.mode) }.getOrDefault(RuleMode.BLOCKED)
        val windows = rule.windows.map { window ->
            TimeWindow(window.dayOfWeek, window.startMinuteOfDay, window.endMinuteOfDay)
        }
        val category = AppCategory.fromString(rule.category)
        mapper.rulesRepo.saveAppRule(
            AppRule(
                profileId = profileId,
                packageName = rule.packageName,
                mode = mode,
                dailyLimitMinutes = rule.dailyLimitMinutes,
                windows = windows,
                updatedAt = now,
                category = category,
            )
        )
    }
    // The app rules are already replaced by this point, so a payload without global rules still
    // changes them.
    val globalRules = payload.globalRules ?: return null
    // A missing category policy is saved as a default CategoryPolicy.
    val policy = globalRules.categoryPolicy ?: CategoryPolicy()
    mapper.rulesRepo.setGlobalRule(
        GlobalRules(
            profileId,
            globalRules.totalDailyLimitMinutes,
            globalRules.bedtimeStartMinute,
            globalRules.bedtimeEndMinute,
            globalRules.breakEveryMinutes,
            globalRules.breakDurationMinutes,
            globalRules.breakRemindersEnabled,
            globalRules.warningsEnabled,
            policy,
        )
    )
    return Unit
}
