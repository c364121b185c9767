/*
 * Adds a profile when asked with a name, age group, gender and optional avatar data: blank names
 * are ignored, and a full profile list only raises limitReached in the owner's state. Otherwise
 * the owner's saveProfile runs in a coroutine on its viewModelScope.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AddProfileHandler(
    private val owner: ProfileViewModel,
) : (String, String, String, String?, String?, Long?) -> Unit {
    override operator fun invoke(
        name: String,
        ageGroup: String,
        gender: String,
        avatarSeed: String?,
        avatarEmoji: String?,
        avatarColor: Long?,
    ) {
        if (name.isBlank()) return
        val s = owner.uiState.value
        // At the limit, for example 3 profiles with maxProfiles 3, nothing is saved; only the flag
        // is raised.
        if (s.profiles.size >= s.maxProfiles) {
            owner.uiState.update { it.copy(limitReached = true) }
            return
        }
        owner.viewModelScope.launch(
            block = { owner.saveProfile(name, ageGroup, gender, avatarSeed, avatarEmoji, avatarColor) }
        )
    }
}
