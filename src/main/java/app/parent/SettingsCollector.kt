/*
 * Reacts to values from two flows for an AppsListViewModel, choosing the flow by the source number
 * fixed at construction. Profile lists can launch a category reload in the owner's scope, and
 * settings can switch the owner's locale and reapply its filters.
 */
package app.parent

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewModelScope
import app.model2.AppLanguage
import app.model2.AppSettings
import app.model2.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Locale

internal class SettingsCollector(
    private val owner: AppsListViewModel,
    private val source: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Source 0 expects a List<Profile> and any other number expects an AppSettings; a value of
        // another type fails its cast.
        when (source) {
            0 -> {
                // Reload when another profile has become the active one.
                @Suppress("UNCHECKED_CAST")
                val activeProfile = (value as List<Profile>).firstOrNull { it.isActive }
                // A list with no active profile, or one whose id equals owner.lastTimestamp,
                // triggers nothing.
                if (activeProfile != null && activeProfile.id != owner.lastTimestamp) {
                    owner.viewModelScope.launch { LoadCategories(owner).run() }
                }
            }
            else -> {
                val newLocale = when ((value as AppSettings).language) {
                    AppLanguage.ENGLISH -> Locale.ENGLISH
                    AppLanguage.PERSIAN -> Locale("fa", "IR")
                    AppLanguage.SYSTEM -> Locale.getDefault()
                }
                // Filters rerun only when the locale actually changes.
                if (newLocale != owner.locale) {
                    owner.locale = newLocale
                    owner.applyFilters()
                }
            }
        }
    }
}
