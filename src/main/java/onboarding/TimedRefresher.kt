package onboarding

import kotlinx.coroutines.flow.update

class TimedRefresher(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() {
        viewModel.modeManager.updateSettings { it.copy(langChosen = false) }
        // The UI flag is cleared only after the settings update has returned.
        viewModel.state.update { it.copy(languageChosen = false) }
    }
}
