/*
 * Applies a chosen language in a fixed order: in-memory preference, synchronous commit to shared
 * preferences, the settings repository, the wizard flag, then the UI state. onDone is called only
 * after all of these have run.
 */
package onboarding

import app.model2.AppearanceState
import kotlinx.coroutines.flow.update

internal class SelectLanguageContinuation(
    private val viewModel: OnboardingViewModel,
    private val language: AppearanceState,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        viewModel.languagePreferences.language = language
        viewModel.languagePreferences.prefs.edit().putString("selected_language", language.name).commit()
        viewModel.settingsRepository.updateSettings(LanguageChoiceFunction(language))
        viewModel.modeController.updateSettings { it.copy(langChosen = true) }
        viewModel.uiState.update { it.copy(languageChosen = true) }
        onDone()
    }
}
