/*
 * Applies a settings change by passing transform to the view model's settingsRepo.updateSettings
 * when run is awaited.
 */
package app.ui.settings

import app.model2.AppSettings as ParentSettings

internal class SaveRuleContinuation(
    private val viewModel: ParentSettingsViewModel,
    private val transform: (ParentSettings) -> ParentSettings,
) {
    suspend fun run() {
        viewModel.settingsRepo.updateSettings(transform)
    }
}
