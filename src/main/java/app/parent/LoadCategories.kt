/*
 * Rebuilds the app list for the active profile by joining installed apps with stored rules, then
 * reapplies filters; a missing profile or a failure is reported through the error field.
 */
package app.parent

import app.model2.AppCategory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal class LoadCategories(
    private val store: AppListViewModel,
) {
    suspend fun run() {
        // Shows loading and clears any earlier error before work starts.
        store.mutableState.update { it.copy(loading = true, error = null) }
        try {
            val profile = store.resolveActiveProfile()
            if (profile == null) {
                store.mutableState.update {
                    it.copy(
                        loading = false,
                        error = "No profile available",
                    )
                }
                return
            }
            // Stores the profile id in lastTimestamp before the catalog is read.
            store.lastTimestamp = profile.id
            val installedApps = store.appCatalog.handle()
            // Rules are keyed by package name; if two share a package, the last one wins.
            val rulesByPackage = store.rulesRepo.getAppRules(profile.id).associateBy { it.packageName }
            // An app with no rule gets a null mode and UNCATEGORIZED; restrictions mean a daily
            // limit or at least one time window.
            store.allApps = installedApps.map { app ->
                val rule = rulesByPackage[app.packageName]
                AppListEntry(
                    packageName = app.packageName,
                    label = app.label,
                    isSystem = app.isSystem,
                    mode = rule?.mode,
                    hasRestrictions = rule != null && (
                        rule.dailyLimitMinutes != null ||
                            rule.windows.isNotEmpty()
                        ),
                    category = rule?.category ?: AppCategory.UNCATEGORIZED,
                )
            }
            store.applyFilters()
        } catch (t: Exception) {
            // Cancellation is rethrown so the coroutine still stops instead of showing up as an
            // error.
            if (t is CancellationException) throw t
            store.mutableState.update {
                it.copy(
                    loading = false,
                    error = t.message,
                )
            }
        }
    }
}
