/*
 * Flips one package between allowed and blocked, updating the in-memory list and filters first and
 * then persisting the new mode for the active profile.
 */
package app.parent

import app.model2.RuleMode

internal class ToggleCategory(
    private val store: AppListViewModel,
    private val packageName: String,
) {
    suspend fun run() {
        val profile = store.profilesRepo.getActiveProfile() ?: return
        val entry = store.allApps.firstOrNull { it.packageName == packageName } ?: return
        // Allowed or restricted becomes blocked; any other mode, including none, becomes allowed.
        val newMode = if (entry.mode == RuleMode.ALLOWED || entry.mode == RuleMode.RESTRICTED) {
            RuleMode.BLOCKED
        } else {
            RuleMode.ALLOWED
        }
        store.allApps = store.allApps.map { it ->
            if (it.packageName == packageName) it.copy(mode = newMode) else it
        }
        store.applyFilters()
        store.rulesRepo.setAppCategory(profile.id, packageName, newMode)
    }
}
