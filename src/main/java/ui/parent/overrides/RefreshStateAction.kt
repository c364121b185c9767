/*
 * Rebuilds the overrides screen state for the active profile. It loads app labels, maps live
 * overrides to OverrideUi, lists the apps that have a daily limit as candidates, and reads the
 * bedtime window from the global rule. All of these are merged into uiStateFlow in a single
 * update.
 */
package ui.parent.overrides

import kotlinx.coroutines.flow.update

/** Reloads active overrides, candidate apps and bedtime window. */
class RefreshStateAction(private val viewModel: LimitsViewModel) {
    suspend operator fun invoke() {
        // With no active profile, the state is left untouched and activeProfileId keeps its
        // earlier value, which is 0 at start.
        val profile = viewModel.profilesRepo.getActiveProfile() ?: return
        viewModel.activeProfileId = profile.id
        val now = System.currentTimeMillis()
        val labels = viewModel.appCatalog.handle().associate { it.packageName to it.label }
        // The same now goes to the query and into the state, so countdowns share the query's
        // reference time.
        val active = viewModel.overridesRepo.getActiveOverrides(profile.id, now).map { override ->
            OverrideUi(
                id = override.id,
                type = override.type,
                packageName = override.packageName,
                appLabel = override.packageName?.let { labels[it] },
                value = override.value,
                expiresAtEpochMs = override.expiresAtEpochMs,
            )
        }
        // Only rules with a daily limit become candidates, and a package that is missing from the
        // catalog shows its package name as its label.
        val candidates = viewModel.rulesRepo.getAppRules(profile.id)
            .filter { it.dailyLimitMinutes != null }
            .map { rule -> AppChoice(rule.packageName, labels[rule.packageName] ?: rule.packageName) }
        val global = viewModel.rulesRepo.getGlobalRule(profile.id)
        // Because update copies the current state, the selection, the extra minutes and the other
        // UI choices survive the reload.
        viewModel.uiStateFlow.update {
            it.copy(
                active = active,
                candidateApps = candidates,
                bedtimeStartMinute = global?.bedtimeStartMinute,
                bedtimeEndMinute = global?.bedtimeEndMinute,
                now = now,
            )
        }
    }
}
