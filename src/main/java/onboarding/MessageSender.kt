package onboarding

class MessageSender(
    private val viewModel: OnboardingViewModel,
    private val cancel: Boolean,
    private val language: String,
    private val originDestination: String,
) {
    suspend operator fun invoke() {
        // Stores the gender; the default avatar too unless a custom photo is kept (cancel).
        viewModel.modeManager.updateSettings { if (cancel) it.copy(gender = language) else it.copy(gender = language, avatarKey = originDestination) }
    }
}
