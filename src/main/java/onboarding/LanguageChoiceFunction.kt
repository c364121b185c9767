/*
 * Settings transform that returns a copy of the settings with only the language replaced.
 */
package onboarding

import app.model2.AppSettings
import app.model2.AppearanceState

internal class LanguageChoiceFunction(
    private val language: AppearanceState
) : (AppSettings) -> AppSettings {
    override fun invoke(settings: AppSettings): AppSettings = settings.copy(language = language)
}
