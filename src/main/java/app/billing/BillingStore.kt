package app.billing

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.dramenia.hooshyarak.remote.dto.BillingConfigDto
import com.dramenia.hooshyarak.remote.dto.EntitlementSnapshotDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.json.Json

/** The graph's name for the billing store. */
typealias ParentSettingsStore = BillingStore

/**
 * The parent's billing state on this device: the cached billing config and the last entitlement
 * snapshot, kept as JSON in a preferences DataStore. Snapshots are signature-checked as they are
 * read ([StoredDataCollector]); one that does not verify counts as none.
 */
class BillingStore(context: Context) {
    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("parent_billing") }

    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /** The stored snapshot string whose signature was checked last, and the outcome. */
    var lastCheckedSnapshot: String? = null
    var lastSnapshotTrusted: Boolean = false

    private val stateFunction = EntitlementStateFunction(this)

    @Suppress("UNCHECKED_CAST")
    val configFlow: Flow<BillingConfigDto?> =
        (SwitchingFlow(dataStore.data, this, 0) as Flow<BillingConfigDto?>).distinctUntilChanged()

    @Suppress("UNCHECKED_CAST")
    val snapshotFlow: Flow<EntitlementSnapshotDto?> =
        (SwitchingFlow(dataStore.data, this, 1) as Flow<EntitlementSnapshotDto?>).distinctUntilChanged()

    val storeFlow: Flow<Entitlements> =
        combine(configFlow, snapshotFlow) { config, snapshot -> stateFunction(config, snapshot) }
            .distinctUntilChanged()

    val entitlement: Flow<Entitlements> get() = storeFlow

    suspend fun saveSnapshot(snapshot: EntitlementSnapshotDto) {
        dataStore.edit { prefs ->
            prefs[SNAPSHOT_KEY] = json.encodeToString(EntitlementSnapshotDto.serializer(), snapshot)
            prefs[SYNCED_AT_KEY] = System.currentTimeMillis()
        }
    }

    companion object {
        val CONFIG_KEY = stringPreferencesKey("billing_config_json")
        val SNAPSHOT_KEY = stringPreferencesKey("entitlement_snapshot_json")
        val SYNCED_AT_KEY = longPreferencesKey("billing_synced_at")
        val KEY_BILLING_CONFIG_JSON = CONFIG_KEY
    }
}
