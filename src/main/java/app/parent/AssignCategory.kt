/*
 * Gives one package a category, updating the in-memory list and filters first and then saving that
 * package's rule for the active profile.
 */
package app.parent

import app.model2.AppCategory
import app.model2.AppRule
import app.model2.RuleMode

internal class AssignCategory(
    private val store: AppListViewModel,
    private val packageName: String,
    private val category: AppCategory,
) {
    suspend fun run() {
        val profile = store.profilesRepo.getActiveProfile() ?: return
        val existing = store.rulesRepo.getAppRule(profile.id, packageName)
        store.allApps = store.allApps.map { entry ->
            if (entry.packageName == packageName) entry.copy(category = category) else entry
        }
        store.applyFilters()
        // Without a stored rule a new BLOCKED rule with no daily limit is created; an existing
        // rule keeps its mode and limits, gaining only the category and a new timestamp.
        val updated = (
            existing ?: AppRule(
                profileId = profile.id,
                packageName = packageName,
                mode = RuleMode.BLOCKED,
                dailyLimitMinutes = null,
            )
            ).copy(
            updatedAt = System.currentTimeMillis(),
            category = category,
        )
        store.rulesRepo.saveAppRule(updated)
    }

}
