/*
 * Ends onboarding by activating the given parent mode, saving WELCOME by name as the stored wizard
 * step, then moving the UI state to WELCOME.
 */
package onboarding

import app.mode.ParentMode
import kotlinx.coroutines.flow.update

internal class FinishOnboardingContinuation(
    private val viewModel: OnboardingViewModel,
    private val welcomeAction: ParentMode
) {
    suspend operator fun invoke() {
        val modeController = viewModel.modeController
        modeController.activateMode(welcomeAction)
        modeController.updateSettings { it.copy(step = OnboardingStep.WELCOME.name) }
        viewModel.uiState.update {
            it.copy(step = OnboardingStep.WELCOME)
        }
    }
}
