package onboarding

import launcher.SemanticsLambda

class StopEventSender(private val viewModel: OnboardingViewModel, private val value: String) {
    suspend operator fun invoke() {
        // Passes value with kind 3; the start and pause senders use kinds 2 and 4.
        viewModel.modeManager.updateSettings(SemanticsLambda(value, 3))
    }
}
