/*
 * Loads the active profile's global rules and copies them into the controls state, filling gaps
 * with defaults and clearing the loading flag.
 */
package app.parent

import app.model2.GlobalRules
import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import kotlinx.coroutines.flow.update

internal class ApplyPolicySettings(
    private val owner: ControlsViewModel,
) {
    suspend fun run() {
        // With no active profile nothing changes, so loading keeps its current value.
        val profile = owner.profilesRepo.getActiveProfile() ?: return
        // Stores the profile id in lastChange before the rules are read.
        owner.lastChange = profile.id
        val rules: GlobalRules? = owner.rulesRepo.getGlobalRule(profile.id)
        // Warnings count as enabled when no global rule exists, so only a stored rule can switch
        // them off.
        owner.firstLoad = rules?.warningsEnabled ?: true
        // A missing rule falls back to a default CategoryPolicy, so the category fields below
        // still come from a policy object.
        val categoryPolicy = rules?.categoryPolicy ?: CategoryPolicy()
        // The whole copy runs in one atomic state update, so fields not listed keep their current
        // values.
        owner.mutableState.update {
            // Defaults when unset: 120-minute total limit, bedtime 1260 to 420 (21:00–07:00),
            // 45-minute break interval, 10-minute breaks. Bedtime is on only when both ends are
            // stored. What the plan allows is left to the entitlements collector.
            it.copy(
                totalLimitEnabled = rules?.totalDailyLimitMinutes != null,
                totalLimitMinutes = rules?.totalDailyLimitMinutes ?: 120,
                bedtimeEnabled = rules?.bedtimeStartMinute != null && rules.bedtimeEndMinute != null,
                bedtimeStartMinute = rules?.bedtimeStartMinute ?: (21 * 60),
                bedtimeEndMinute = rules?.bedtimeEndMinute ?: (7 * 60),
                breakEnabled = rules?.breakRemindersEnabled == true,
                categoryEnabled = categoryPolicy.enabled,
                breakEveryMinutes = rules?.breakEveryMinutes ?: 45,
                breakDurationMinutes = rules?.breakDurationMinutes ?: 10,
                requiredEducationMinutes = categoryPolicy.requiredEducationMinutes,
                educationalAlwaysAvailable = categoryPolicy.educationalAlwaysAvailable,
                entertainmentQuotaMinutes = categoryPolicy.entertainmentQuotaMinutes,
                countEducationDuringEntertainment = categoryPolicy.countEducationDuringEntertainment,
                treatUncategorizedAsEntertainment = categoryPolicy.treatUncategorizedAsEntertainment,
                loading = false,
            )
        }
    }

}
