/*
 * Moves the wizard back one step, updating the UI state first and then the persisted step name.
 */
package onboarding

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import app.mode.ParentMode

class StepAdvancer(private val step: OnboardingStep, private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() {
        if (step == OnboardingStep.WELCOME) {
            viewModel.modeManager.activateMode(ParentMode.UNSET)
            return
        }
        // Back from USAGE goes to PAIRING in CHILD mode and to APPS otherwise; PAIRING also goes
        // back to APPS; other steps take the previous ordinal, e.g. ordinal 4 gives 3.
        val previous = if (step == OnboardingStep.USAGE && viewModel.mode.value == ParentMode.CHILD) {
            OnboardingStep.PAIRING
        } else {
            if (step == OnboardingStep.USAGE || step == OnboardingStep.PAIRING) {
                OnboardingStep.APPS
            } else {
                OnboardingStep.entries.getOrNull(step.ordinal - 1)
            }
        }
        if (previous == null) return
        // Held in a Ref so StateMapper kind 0 writes this target's name, including the PIN
        // redirect.
        val target = Ref.ObjectRef<Any?>()
        target.element = previous
        // PIN gate
        if (previous == OnboardingStep.PIN) {
            if (viewModel.pinVerifier.check()) {
                target.element = OnboardingStep.WELCOME
            }
        }
        viewModel.state.update { it.copy(step = target.element as OnboardingStep) }
        viewModel.modeManager.updateSettings(StateMapper(target, 0))
        if (target.element == OnboardingStep.APPS) {
            viewModel.loadApps()
        }
    }
}
