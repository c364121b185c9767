/*
 * Marks the PIN verifier unlocked at the current time, then pauses and re-runs enforcement.
 */
package onboarding

class StateRefresher(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() {
        val now = System.currentTimeMillis()
        viewModel.pinVerifier.markUnlocked(now)
        viewModel.modeManager.pauseEnforcement()
        viewModel.modeManager.enforce()
    }
}
