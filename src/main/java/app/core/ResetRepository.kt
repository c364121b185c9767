/*
 * Wipes stored app data: every Room table first, then the PIN store, then the settings and
 * theme-selection preference DataStores.
 */
package app.core

import androidx.datastore.preferences.core.edit
import app.prefs.PrefsStore
import app.prefs.SettingsStore
import app.prefs.StoreAccessor
import app.service.SettingsRepository
import app.themes.PreferencesStore
import app.themes.UsageRepository
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetRepository(
    private val db: HooshyarakDatabase,
    private val pinStorage: PrefsStore,
    private val settingsRepo: SettingsRepository,
    private val themeSelectionStore: UsageRepository,
) {
    suspend fun reset() {
        // clearAllTables blocks, so it runs on Dispatchers.IO instead of the caller's thread.
        withContext(Dispatchers.IO) {
            db.clearAllTables()
        }
        // The steps run in sequence, and an exception from any step stops the steps after it.
        pinStorage.withIo(StoreAccessor(pinStorage, 2))
        (settingsRepo as SettingsStore).dataStore.edit { it.clear() }
        (themeSelectionStore as PreferencesStore).dataStore.edit { it.clear() }
    }
}
