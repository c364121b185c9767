package onboarding

import app.update.MessageUpdate

internal class ShowMessageContinuation(
    private val viewModel: OnboardingViewModel,
    private val message: String
) {
    suspend operator fun invoke() {
        // Sends the message as a config update and leaves the UI state unchanged.
        viewModel.modeController.updateConfig(MessageUpdate(message, 5))
    }
}
