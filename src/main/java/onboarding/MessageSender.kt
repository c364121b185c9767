package onboarding

import launcher.SemanticsLabelFunction

class MessageSender(
    private val viewModel: OnboardingViewModel,
    private val cancel: Boolean,
    private val language: String,
    private val originDestination: String,
) {
    suspend operator fun invoke() {
        // Uses kind 1 and passes language, originDestination and then cancel, in that order.
        val mode = SemanticsLabelFunction(1, language, originDestination, cancel)
        viewModel.modeManager.updateSettings(mode)
    }
}
