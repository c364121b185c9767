/*
 * Sets every currently listed entry to allowed, updating the in-memory list and filters before
 * persisting each package for the active profile.
 */
package app.parent

import app.model2.RuleMode

internal class AllowCategoriesSync(
    private val store: AppListViewModel,
) {
    suspend fun run() {
        val profile = store.profilesRepo.getActiveProfile() ?: return
        // Only entries visible after filtering are affected, and the set drops duplicate package
        // names.
        val packageNames = store.mutableState.value.entries.map(AppListEntry::packageName).toSet()
        store.allApps = store.allApps.map { entry ->
            if (entry.packageName in packageNames) entry.copy(mode = RuleMode.ALLOWED) else entry
        }
        store.applyFilters()
        packageNames.forEach { packageName ->
            store.rulesRepo.setAppCategory(profile.id, packageName, RuleMode.ALLOWED)
        }
    }
}
