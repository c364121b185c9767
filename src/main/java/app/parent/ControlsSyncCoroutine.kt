/*
 * Turns the controls screen's state into one GlobalRules record for the active profile, writes it
 * through rulesRepo and then marks the state saved.
 */
package app.parent

import app.model2.GlobalRules
import com.dramenia.hooshyarak.domain.model.CategoryPolicy

suspend fun ControlsViewModel.syncControls() {
    val value = mutableState.value
    val lastChange = lastChange
    // lastChange holds the active profile's id (ApplyPolicySettings); zero means none has loaded.
    if (lastChange == 0L) {
        return
    }
    // A switched-off feature is stored as null rather than with the minutes still held in state.
    // For example, with bedtimeEnabled false both bedtime fields become null even though the
    // defaults 1260 and 420 remain in the UI state.
    val totalDailyLimitMinutes: Int? = if (value.totalLimitEnabled) value.totalLimitMinutes else null
    val bedtimeStartMinute: Int? = if (value.bedtimeEnabled) value.bedtimeStartMinute else null
    val bedtimeEndMinute: Int? = if (value.bedtimeEnabled) value.bedtimeEndMinute else null
    val breakEveryMinutes: Int? = if (value.breakEnabled) value.breakEveryMinutes else null
    val breakDurationMinutes: Int? = if (value.breakEnabled) value.breakDurationMinutes else null
    val warningsEnabled = firstLoad
    val policy = CategoryPolicy(
        enabled = value.categoryEnabled,
        entertainmentQuotaMinutes = value.entertainmentQuotaMinutes,
        requiredEducationMinutes = value.requiredEducationMinutes,
        educationalAlwaysAvailable = value.educationalAlwaysAvailable,
        countEducationDuringEntertainment = value.countEducationDuringEntertainment,
        treatUncategorizedAsEntertainment = value.treatUncategorizedAsEntertainment,
    )
    val rules = GlobalRules(
        profileId = lastChange,
        totalDailyLimitMinutes = totalDailyLimitMinutes,
        bedtimeStartMinute = bedtimeStartMinute,
        bedtimeEndMinute = bedtimeEndMinute,
        breakEveryMinutes = breakEveryMinutes,
        breakDurationMinutes = breakDurationMinutes,
        breakRemindersEnabled = value.breakEnabled,
        warningsEnabled = warningsEnabled,
        categoryPolicy = policy,
    )
    // saved is set only after this call returns, so a throwing write leaves the flag as it was.
    rulesRepo.setGlobalRule(rules)
    // A compare-and-set retry loop: if another edit changes the state between the read and the
    // write, it rereads and retries, so that edit is kept and saved is still set.
    var current: GlobalRulesState
    do {
        current = mutableState.value
    } while (!mutableState.compareAndSet(current, current.copy(saved = true)))
}
