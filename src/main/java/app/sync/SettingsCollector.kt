/*
 * Sends every settings value from the repository, cast to SettingsStore, to StateCollector key 2.
 */
package app.sync

import app.di.StateCollector
import app.prefs.SettingsStore

internal class SettingsCollector(private val urls: ServerUrls) {

    suspend fun collect() {
        (urls.settingsRepo as SettingsStore).settings.collect(StateCollector(urls, 2))
    }
}
