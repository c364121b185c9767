package app.dispatch

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.util.NumberFormatter
import kotlinx.coroutines.flow.first

/**
 * Stores update source URLs in a Preferences DataStore.
 * Default URLs come first, followed by the stored sources, without duplicates.
 */
class UpdateSourceStore(context: Context) {

    /**
     * DataStore allows only one active instance per file, so only one UpdateSourceStore may be
     * live at a time, and it keeps a file of its own: SettingsStore holds "settings".
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.applicationContext.preferencesDataStoreFile("update_sources") }
    )

    /**
     * No stored value splits to [""], which the filter drops. Defaults [a] with stored "b, a" give
     * [a, b].
     */
    suspend fun getSourceUrls(defaultUrls: List<String>): List<String> {
        val preferences = dataStore.data.first()
        val storedUrls = preferences[SOURCE_URLS_KEY]
            .orEmpty()
            .split(',')

        return (defaultUrls + storedUrls)
            .map { url -> url.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
    }

    /**
     * The saved list replaces all stored sources. An empty result stores "", which reads back as
     * none.
     */
    suspend fun saveSourceUrls(urls: List<String>) {
        val filteredUrls = urls
            .map { it.trim() }
            .filter { it.isNotEmpty() && NumberFormatter.isValidUrl(it) }
            .distinct()

        dataStore.edit { preferences ->
            preferences[SOURCE_URLS_KEY] = filteredUrls.joinToString(",")
        }
    }

    private companion object {
        val SOURCE_URLS_KEY = stringPreferencesKey("source_urls")
    }
}
