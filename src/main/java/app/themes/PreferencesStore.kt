/*
 * Persists each user's launcher theme choice as a string preference in the launcher_theme
 * DataStore, one key per user id; reads come back as a flow and writes suspend until stored.
 */
package app.themes

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.themeSelection: DataStore<Preferences> by preferencesDataStore(name = "launcher_theme")

/** The launcher theme each user picked, kept in its own DataStore. */
class PreferencesStore(context: Context) : UsageRepository {
    val dataStore: DataStore<Preferences> = context.applicationContext.themeSelection

    // User 7 maps to key selected_theme_7, so users never share a choice.
    private fun key(userId: Long) = stringPreferencesKey("selected_theme_$userId")

    // Emits null until that user's key is set, then each stored value as it changes.
    override fun selectedThemeId(userId: Long): Flow<String?> = dataStore.data.map { it[key(userId)] }

    override suspend fun setSelectedThemeId(userId: Long, themeId: String) {
        dataStore.edit { it[key(userId)] = themeId }
    }
}
