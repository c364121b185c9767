/*
 * Loads the active profile's rule for the view model's package and copies it into the UI state. It
 * also stores the profile id and the rule id on the view model for the later save. With no active
 * profile it returns early and leaves the UI state unchanged.
 */
package app.parent

import app.model2.AppCategory
import app.model2.RuleMode
import kotlinx.coroutines.flow.update

internal class SyncStateLoader(private val viewModel: AppRulesViewModel) {

    suspend fun load() {
        val profile = viewModel.profilesRepo.getActiveProfile() ?: return
        // UsageRecorder reads this field as the profile id and skips saving while it is 0.
        viewModel.lastSaveTime = profile.id
        val installed = viewModel.appCatalog.handle()
        val label = installed.firstOrNull { it.packageName == viewModel.packageName }?.label
            ?: viewModel.packageName
        val existing = viewModel.rulesRepo.getAppRule(profile.id, viewModel.packageName)
        // This is 0 when no rule exists yet, and UsageRecorder passes it back as the rule id.
        viewModel.lastRefreshTime = existing?.id ?: 0L
        // Windows are grouped by day, and each day's list is sorted by RuleComparator(0).
        val windowsByDay = existing?.windows.orEmpty().groupBy { it.dayOfWeek }.mapValues { (_, ws) ->
            ws.sortedWith(RuleComparator(0))
        }
        val mode = existing?.mode ?: RuleMode.BLOCKED
        val category = existing?.category ?: AppCategory.UNCATEGORIZED
        val limitEnabled = existing?.dailyLimitMinutes != null
        // 60 is only the prefilled value; limitEnabled stays false when no limit was stored.
        val limitMinutes = existing?.dailyLimitMinutes ?: 60
        // groupBy keeps the order in which days first appear, so this selects the first stored
        // window's day, or day 1 when there are none.
        val day = windowsByDay.keys.firstOrNull() ?: 1
        viewModel.uiState.update { current ->
            current.copy(
                loading = false,
                appLabel = label,
                mode = mode,
                category = category,
                dailyLimitEnabled = limitEnabled,
                dailyLimitMinutes = limitMinutes,
                selectedDay = day,
                windowsByDay = windowsByDay
            )
        }
    }
}
