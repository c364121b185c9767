package onboarding

class StopEventSender(private val viewModel: OnboardingViewModel, private val value: String) {
    suspend operator fun invoke() {
        // Stores the chosen avatar; a preset avatar replaces any custom photo.
        viewModel.modeManager.updateSettings { it.copy(avatarKey = value, customPhotoUri = null) }
    }
}
