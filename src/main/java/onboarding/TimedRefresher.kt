package onboarding

import common.Callback
import kotlinx.coroutines.flow.update

class TimedRefresher(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() {
        viewModel.modeManager.updateSettings(Callback(18))
        // The UI flag is cleared only after the settings update has returned.
        viewModel.state.update { it.copy(languageChosen = false) }
    }
}
