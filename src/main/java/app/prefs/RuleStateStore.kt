/*
 * Persists sync and profile state in one Preferences DataStore file. Every reader takes a single
 * snapshot of the data with first() and returns a default when a key is absent. The only write
 * here is appendAppliedCommand, which updates the applied-commands list inside one edit
 * transaction.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first

/**
 * DataStore-backed auxiliary state: the event cursor, rule revisions, server
 * clock offset, profile activation, applied commands and the tamper baseline.
 */
class RuleStateStore(context: Context) {

    /**
     * Each instance opens its own DataStore over the "rule_state" file, and DataStore forbids two
     * active stores on one file in a process, so keep one instance per process.
     */
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.preferencesDataStoreFile("rule_state") },
    )

    object Keys {
        val lastEventId = longPreferencesKey("last_event_id")
        val ruleRevision = intPreferencesKey("rule_revision")
        val tamperWall = longPreferencesKey("tamper_wall")
        val tamperElapsed = longPreferencesKey("tamper_elapsed")
        val serverOffsetMs = longPreferencesKey("server_offset_ms")
        val catalogDirty = booleanPreferencesKey("catalog_dirty")
        val appliedCommands = stringPreferencesKey("applied_commands")
        val activeProfileId = stringPreferencesKey("active_profile_id")
        val defaultProfileId = stringPreferencesKey("default_profile_id")
        val activationMode = stringPreferencesKey("activation_mode")
        val pinnedProfileId = stringPreferencesKey("pinned_profile_id")
        val pinnedUntilMs = longPreferencesKey("pinned_until_ms")
        val profileSchedulesJson = stringPreferencesKey("profile_schedules_json")
        val appliedProfileId = stringPreferencesKey("applied_profile_id")
        val switchSource = stringPreferencesKey("switch_source")
        val assignedProfileIds = stringSetPreferencesKey("assigned_profile_ids")
    }

    /**
     * A missing cursor reads as 0, the same value a fresh install starts from.
     */
    suspend fun readLastEventId(): Long = dataStore.data.first()[Keys.lastEventId] ?: 0L

    suspend fun readRuleRevision(): Int = dataStore.data.first()[Keys.ruleRevision] ?: 0

    suspend fun readTamperSnapshot(): Pair<Long, Long>? {
        val data = dataStore.data.first()
        // Returns null unless both the wall and elapsed values were saved, so callers never see
        // half a baseline.
        val wall = data[Keys.tamperWall] ?: return null
        val elapsed = data[Keys.tamperElapsed] ?: return null
        return wall to elapsed
    }

    suspend fun readServerOffsetMs(): Long = dataStore.data.first()[Keys.serverOffsetMs] ?: 0L

    /**
     * Per-source revision cursor, stored under the key "rule_revision_<source>".
     */
    suspend fun readRuleRevisionFor(source: String): Int {
        // Each source gets its own key, separate from Keys.ruleRevision, so the per-source
        // counters and the global counter advance independently.
        return dataStore.data.first()[intPreferencesKey("rule_revision_$source")] ?: 0
    }

    suspend fun readActiveProfile(): DeviceProfileState {
        val data = dataStore.data.first()
        return DeviceProfileState(
            activeProfileId = data[Keys.activeProfileId],
            defaultProfileId = data[Keys.defaultProfileId],
            activationMode = data[Keys.activationMode] ?: "MANUAL",
            pinnedProfileId = data[Keys.pinnedProfileId],
            schedulesJson = data[Keys.profileSchedulesJson],
            pinnedUntilMs = data[Keys.pinnedUntilMs] ?: 0L,
        )
    }

    /**
     * An absent flag reads as true, so a new store reports the catalog as needing a refresh.
     */
    suspend fun readCatalogDirty(): Boolean = dataStore.data.first()[Keys.catalogDirty] ?: true

    suspend fun readAssignedProfileIds(): Set<String> =
        dataStore.data.first()[Keys.assignedProfileIds] ?: emptySet()

    /**
     * Records [commandId] in the bounded, comma-separated applied-commands list.
     * Returns true if the id was not yet present.
     */
    suspend fun appendAppliedCommand(commandId: String): Boolean {
        // The flag is set inside the edit lambda because edit returns the new Preferences, not the
        // lambda's result.
        var added = false
        // edit serializes read-modify-write, so two concurrent appends cannot overwrite each
        // other's ids.
        dataStore.edit { prefs ->
            val cur = prefs[Keys.appliedCommands]?.split(',')?.filter { !it.isBlank() } ?: emptyList()
            if (commandId !in cur) {
                added = true
                // With 200 ids stored, appending one drops the oldest, and that dropped id would
                // later count as new again.
                prefs[Keys.appliedCommands] = (cur + commandId).takeLast(APPLIED_RING_MAX).joinToString(",")
            }
        }
        // This is false when the id was already present, and in that case the edit leaves the list
        // unchanged.
        return added
    }

    suspend fun readAppliedSwitch(): Pair<String?, String?> {
        val data = dataStore.data.first()
        return data[Keys.appliedProfileId] to data[Keys.switchSource]
    }

    private companion object {
        const val APPLIED_RING_MAX = 200
    }
}
