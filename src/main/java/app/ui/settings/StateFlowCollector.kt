/*
 * Passes each SettingsStore settings emission to a SettingsUpdater for the view model.
 */
package app.ui.settings

import app.prefs.SettingsStore

suspend fun collectSettings(viewModel: ParentSettingsViewModel) {
    (viewModel.settingsRepo as SettingsStore).settings.collect(SettingsUpdater(viewModel, 0))
}
