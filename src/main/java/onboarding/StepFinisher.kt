package onboarding

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

/**
 * Here label holds the step being entered and step is the step being left.
 */
class StepFinisher(
    private val label: Ref.ObjectRef<Any?>,
    private val viewModel: OnboardingViewModel,
    private val step: OnboardingStep,
) {
    suspend operator fun invoke() {
        // PIN gate — same check as [StepAdvancer], but skips ahead to the profile step.
        if (label.element == OnboardingStep.PIN) {
            if (viewModel.pinVerifier.check()) {
                label.element = OnboardingStep.PROFILE
            }
        }

        // Work for the step being left, chosen by its ordinal.
        when (step.ordinal) {
            2 -> viewModel.finishSetup()
            3 -> viewModel.enableRestrictions()
            else -> Unit
        }
        viewModel.state.update { it.copy(step = label.element as OnboardingStep) }
        viewModel.modeManager.updateSettings(StateMapper(label, 1))

        // Work for the step being entered, chosen by its ordinal.
        when ((label.element as OnboardingStep).ordinal) {
            3 -> viewModel.loadApps()
            // Entering any step with ordinal 5 to 12 calls startAll.
            5, 6, 7, 8, 9, 10, 11, 12 -> viewModel.startAll()
            else -> Unit
        }
    }
}
