/*
 * Turns a six-argument save callback into a ProfileViewModel.updateProfile call for one fixed
 * profile, launched in the view model's scope.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import app.model2.Profile
import kotlinx.coroutines.launch

internal class ProfileSaveAction(
    private val viewModel: ProfileViewModel,
    private val profile: Profile,
) : (String, String, String, String?, String?, Long?) -> Unit {
    override fun invoke(
        name: String,
        ageGroup: String,
        gender: String,
        birthYear: String?,
        avatar: String?,
        updatedAt: Long?
    ) {
        // A name of only whitespace is dropped without any feedback.
        if (name.isNotBlank()) {
            viewModel.viewModelScope.launch {
                viewModel.updateProfile(profile.id, name, ageGroup, gender, birthYear, avatar)
            }
        }
    }
}
