package onboarding

class StartEventSender(private val viewModel: OnboardingViewModel, private val value: String) {
    suspend operator fun invoke() {
        // Stores the profile name in the wizard progress.
        viewModel.modeManager.updateSettings { it.copy(profileName = value) }
    }
}
