/*
 * Keeps a child id and device id in a Preferences DataStore file named child_link. A coroutine
 * started in init hands every data emission to PreferencesCollector, which gets this instance. The
 * two cached fields are volatile, so a value written on a background thread is seen by other
 * threads.
 */
package app.children

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PreferenceStore(context: Context) {
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("child_link") }
    @Volatile
    var cachedChildId: String? = null
    @Volatile
    var cachedDeviceId: String? = null

    companion object {
        val childIdKey: Preferences.Key<String> = PreferencesKeys.stringKey("child_id")
        val deviceIdKey: Preferences.Key<String> = PreferencesKeys.stringKey("device_id")
    }

    init {
        // The scope is not stored and so is never cancelled, and collection lasts as long as the
        // process.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            dataStore.data.collect(PreferencesCollector(this@PreferenceStore))
        }
    }

    suspend fun saveIds(childId: String, deviceId: String) {
        // edit suspends until the change is written to disk.
        dataStore.edit(EditPreferencesAction(childId, deviceId))
    }
}
