/*
 * Picks a preset rule set from the chosen strictness, saves it for the active profile, then
 * records the strictness in settings and tells the UI it was applied. The save comes first, so the
 * setting and the flag change only after setGlobalRule returns. With no active profile, nothing
 * changes.
 */
package app.ui.settings

import app.model2.BehaviourOption
import app.model2.GlobalRules as Rules
import app.service.SessionRepository
import kotlinx.coroutines.flow.update

/** Saves the preset rules for [strictness] on the current profile. */
internal suspend fun ApplyStrictnessJob(viewModel: ParentSettingsViewModel, strictness: BehaviourOption) {
    val profile = viewModel.profilesRepo.currentProfile() ?: return
    // Bedtimes are minutes after midnight: 21 * 60 + 30 = 1290 is 21:30, and 6 * 60 + 30 = 390 is
    // 06:30, so each preset's start is later in the day than its end.
    val target =
        when (strictness) {
            // RELAX has the largest cap (180) and no pass cooldown or duration, and it is the only
            // preset with boostable false; in every preset the unnamed trailing true is
            // warningsEnabled.
            BehaviourOption.RELAX ->
                GlobalRules(
                    profileId = profile.id,
                    dailyCapMinutes = 180,
                    bedtimeStartMinute = 21 * 60 + 30,
                    bedtimeEndMinute = 6 * 60 + 30,
                    passCooldownMinutes = null,
                    passDurationMinutes = null,
                    boostable = false,
                    true,
                )
            BehaviourOption.EVERYDAY ->
                GlobalRules(
                    profileId = profile.id,
                    dailyCapMinutes = 120,
                    bedtimeStartMinute = 21 * 60,
                    bedtimeEndMinute = 7 * 60,
                    passCooldownMinutes = 45,
                    passDurationMinutes = 10,
                    boostable = true,
                    true,
                )
            // STRICT_FASTING halves the EVERYDAY cap to 60 and shortens the pass cooldown from 45
            // to 30.
            BehaviourOption.STRICT_FASTING ->
                GlobalRules(
                    profileId = profile.id,
                    dailyCapMinutes = 60,
                    bedtimeStartMinute = 20 * 60,
                    bedtimeEndMinute = 7 * 60 + 30,
                    passCooldownMinutes = 30,
                    passDurationMinutes = 10,
                    boostable = true,
                    true,
                )
        }
    viewModel.rulesRepo.setGlobalRule(target)
    viewModel.applyUpdate { it.copy(strictness = strictness) }
    viewModel.uiState.update { it.copy(strictnessApplied = true) }
}

private suspend fun SessionRepository.currentProfile() = getActiveProfile()

/** A preset in its own terms: a daily cap, bedtime, and a break ("pass") every so often. */
private fun GlobalRules(
    profileId: Long,
    dailyCapMinutes: Int?,
    bedtimeStartMinute: Int?,
    bedtimeEndMinute: Int?,
    passCooldownMinutes: Int?,
    passDurationMinutes: Int?,
    boostable: Boolean,
    warningsEnabled: Boolean,
) = Rules(profileId, dailyCapMinutes, bedtimeStartMinute, bedtimeEndMinute, passCooldownMinutes, passDurationMinutes, boostable, warningsEnabled)
