package onboarding

import launcher.SemanticsLambda

class PauseEventSender(private val viewModel: OnboardingViewModel, private val value: String) {
    suspend operator fun invoke() {
        // Passes value with kind 4; the start and stop senders use kinds 2 and 3.
        viewModel.modeManager.updateSettings(SemanticsLambda(value, 4))
    }
}
