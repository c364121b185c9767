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
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PreferenceStore(context: Context) {
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("child_link") }
    @Volatile
    @JvmField
    var cachedChildId: String? = null
    @Volatile
    @JvmField
    var cachedDeviceId: String? = null

    /** The selected child's server id, as last read from the store. */
    val childId: String? get() = cachedChildId

    /** The selected child's device id, as last read from the store. */
    val deviceId: String? get() = cachedDeviceId

    companion object {
        @JvmField
        val childIdKey: Preferences.Key<String> = stringPreferencesKey("child_id")
        @JvmField
        val deviceIdKey: Preferences.Key<String> = stringPreferencesKey("device_id")
    }

    init {
        // The scope is not stored and so is never cancelled, and collection lasts as long as the
        // process.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            dataStore.data.collect(PreferencesCollector(this@PreferenceStore))
        }
    }

    suspend fun saveIds(childId: String, deviceId: String?) {
        // edit suspends until the change is written to disk.
        dataStore.edit(SaveThemeAction(childId, deviceId, null) as suspend (MutablePreferences) -> Unit)
    }
}

/** The selected child and device, as the repositories over ParentApi name the store that keeps them. */
typealias ChildSelection = PreferenceStore
