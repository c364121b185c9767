/*
 * Saves the given server URL as the backend URL in the settings.
 */
package onboarding

import app.prefs.SettingsStore

suspend fun pairingSubmit(viewModel: PairingViewModel, serverUrl: String) {
    (viewModel.settingsRepo as SettingsStore).updateSettings { it.copy(backendUrl = serverUrl) }
}
