/*
 * Persists a custom photo URI into the stored onboarding settings, leaving other fields unchanged.
 */
package onboarding

class PauseEventSender(private val viewModel: OnboardingViewModel, private val value: String) {
    suspend operator fun invoke() {
        // Stores the custom photo.
        viewModel.modeManager.updateSettings { it.copy(customPhotoUri = value) }
    }
}
