package onboarding

import launcher.SemanticsLambda

class StartEventSender(private val viewModel: OnboardingViewModel, private val value: String) {
    suspend operator fun invoke() {
        // Passes value with kind 2; the stop and pause senders use kinds 3 and 4.
        viewModel.modeManager.updateSettings(SemanticsLambda(value, 2))
    }
}
