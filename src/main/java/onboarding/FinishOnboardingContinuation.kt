package onboarding

import app.dispatch.JsonLambda
import app.mode.ParentMode
import kotlinx.coroutines.flow.update

internal class FinishOnboardingContinuation(
    private val viewModel: OnboardingViewModel,
    private val welcomeAction: ParentMode
) {
    suspend operator fun invoke() {
        val modeController = viewModel.modeController
        // The mode is activated and its config updated before the step moves to WELCOME.
        modeController.activateMode(welcomeAction)
        modeController.updateConfig(JsonLambda(19))
        viewModel.uiState.update {
            it.copy(step = ChildSelection.WELCOME)
        }
    }
}
