package app.billing

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.MutablePreferences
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

    @JvmField
    val jsonCodec = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }
    val json: Json get() = jsonCodec

    /** The stored snapshot string whose signature was checked last, and the outcome. */
    var lastCheckedSnapshot: String? = null
    var lastSnapshotTrusted: Boolean = false

    /** The snapshot string this store wrote last ([SaveEntitlementAction]). */
    @JvmField var cachedSnapshot: String? = null
    @JvmField var cacheLoaded: Boolean = false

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

    @Suppress("UNCHECKED_CAST")
    suspend fun saveSnapshot(snapshot: EntitlementSnapshotDto) {
        dataStore.edit(SaveEntitlementAction(this, snapshot, null) as suspend (MutablePreferences) -> Unit)
    }

    companion object {
        @JvmField val CONFIG_KEY = stringPreferencesKey("billing_config_json")
        @JvmField val SNAPSHOT_KEY = stringPreferencesKey("entitlement_snapshot_json")
        @JvmField val SYNCED_AT_KEY = longPreferencesKey("billing_synced_at")

        /** The config's version, or its plans' skus joined, as [SaveConfigAction] writes it. */
        @JvmField val VERSION_KEY = stringPreferencesKey("billing_config_version")
        val KEY_BILLING_CONFIG_JSON = CONFIG_KEY
    }
}
