package onboarding

internal class ShowMessageContinuation(
    private val viewModel: OnboardingViewModel,
    private val message: String
) {
    suspend operator fun invoke() {
        // Stores the age group in the wizard progress and leaves the UI state unchanged.
        viewModel.modeController.updateSettings { it.copy(ageGroup = message) }
    }
}
