/*
 * Suspends until the SettingsStore settings flow emits, then returns that first value.
 */
package app.sync

import app.model2.AppSettings
import app.prefs.SettingsStore
import kotlinx.coroutines.flow.first

internal class SettingsFetcher(private val urls: ServerUrls) {

    suspend fun fetch(): AppSettings = (urls.settingsRepo as SettingsStore).settings.first()
}
