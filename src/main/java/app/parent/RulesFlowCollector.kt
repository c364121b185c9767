package app.parent

import app.di.StateCollector
import app.prefs.SettingsStore

class RulesFlowCollector(private val host: AppRulesViewModel) {
    /**
     * Suspends for as long as the settings flow emits. Throws if settingsRepo is not a
     * SettingsStore.
     */
    suspend fun collect() {
        (host.settingsRepo as SettingsStore).settings.collect(StateCollector(host, 4))
    }
}
