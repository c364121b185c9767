/*
 * Saves the current UI state as an app rule for the package and records the outcome in the saved
 * and saveFailed flags. It needs SyncStateLoader to have set a nonzero profile id first, and does
 * nothing until then.
 */
package app.parent

import app.model2.AppRule
import app.model2.RuleMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class UsageRecorder(private val viewModel: AppRulesViewModel) {

    suspend fun record(coroutineScope: CoroutineScope) {
        // Edits made after this snapshot is taken are not part of this save.
        val snapshot = viewModel.uiState.value
        val profileId = viewModel.lastSaveTime
        if (profileId == 0L) return
        // Clearing both flags first means observers do not see the previous outcome while this
        // save runs.
        viewModel.uiState.update { it.copy(saved = false, saveFailed = false) }
        // Windows and the limit are stored only in RESTRICTED mode. For example, a BLOCKED rule is
        // saved with no windows and a null limit even if the UI still holds some.
        val windows = if (snapshot.mode == RuleMode.RESTRICTED) {
            snapshot.windowsByDay.values.flatten()
        } else {
            emptyList()
        }
        val dailyLimit = if (snapshot.mode == RuleMode.RESTRICTED && snapshot.dailyLimitEnabled) {
            snapshot.dailyLimitMinutes
        } else {
            null
        }
        val rule = AppRule(
            id = viewModel.lastRefreshTime,
            profileId = profileId,
            packageName = viewModel.packageName,
            mode = snapshot.mode,
            dailyLimitMinutes = dailyLimit,
            windows = windows,
            updatedAt = System.currentTimeMillis(),
            category = snapshot.category
        )
        // runCatching turns any thrown exception into a failed result, so a repository error sets
        // saveFailed instead of propagating.
        val result = rule.runCatching { viewModel.rulesRepo.saveAppRule(this) }
        viewModel.uiState.update { it.copy(saved = result.isSuccess, saveFailed = result.isFailure) }
    }
}
