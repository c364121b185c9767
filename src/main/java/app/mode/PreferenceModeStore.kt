/*
 * Persists the device mode, the needs-wizard flag and the wizard's progress in one Preferences
 * DataStore file named "mode". Each flow maps every emission of dataStore.data and fills in a
 * default for each absent key, so readers get a value before anything is written. Writes go
 * through dataStore.edit, which applies each change atomically. clearWizard removes only the
 * wizard keys and leaves mode and needs-wizard as they are. updateWizard and updateSettings let
 * callers change raw or derived keys in a single edit.
 */
package app.mode

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Persisted home mode and first-launch wizard state. */
class PreferenceModeStore(context: Context) : ModeSource {
  /**
   * DataStore allows a single active instance per file in a process, so this store is meant to be
   * constructed once.
   */
  private val dataStore: DataStore<Preferences> =
    PreferenceDataStoreFactory.create(
      produceFile = { context.preferencesDataStoreFile("mode") },
    )

  /** Reactive mode; a missing or unknown stored value maps to PARENT. */
  override val modeFlow: Flow<ParentMode> =
    dataStore.data.map { prefs ->
      prefs[modeKey]?.let {
        // An unrecognised stored name such as "FOO" makes valueOf throw, and runCatching turns
        // that into PARENT.
        runCatching { ParentMode.valueOf(it) }.getOrDefault(ParentMode.PARENT)
      }
        ?: ParentMode.PARENT
    }

  /**
   * This emits on every DataStore change, not only when this key changes.
   */
  override val needsWizardFlow: Flow<Boolean> =
    dataStore.data.map { prefs ->
      prefs[needsWizardKey] ?: true
    } // default true: one-time wizard on first launch

  /** Wizard progress rebuilt from the stored wizard keys. */
  val wizardStateFlow: Flow<SemanticsState> = dataStore.data.map { prefs ->
    SemanticsState(
      prefs[wizardLangChosenKey] ?: false,
      prefs[wizardStepKey] ?: "WELCOME",
      prefs[wizardProfileIdKey] ?: 0L,
      prefs[wizardProfileNameKey] ?: "",
      prefs[wizardAgeGroupKey] ?: "4-6",
      prefs[wizardGenderKey] ?: "BOY",
      prefs[wizardAvatarKey],
      prefs[wizardCustomPhotoKey],
      prefs[wizardSelectedPkgsKey],
    )
  }

  override suspend fun save(mode: ParentMode) {
    // The enum name is stored, and modeFlow parses it back with valueOf.
    dataStore.edit { it[modeKey] = mode.name }
  }

  override suspend fun saveNeedsWizard(needs: Boolean) {
    dataStore.edit { it[needsWizardKey] = needs }
  }

  /** Drops all stored wizard progress. */
  suspend fun clearWizard() {
    // All nine removals happen in one edit, so wizardStateFlow never emits a partly cleared state;
    // its next value falls back to the defaults, such as step WELCOME.
    dataStore.edit {
      it.remove(wizardLangChosenKey)
      it.remove(wizardStepKey)
      it.remove(wizardProfileIdKey)
      it.remove(wizardProfileNameKey)
      it.remove(wizardAgeGroupKey)
      it.remove(wizardGenderKey)
      it.remove(wizardAvatarKey)
      it.remove(wizardCustomPhotoKey)
      it.remove(wizardSelectedPkgsKey)
    }
  }

  suspend fun updateWizard(block: (MutablePreferences) -> Unit) {
    // The block may write any key, including mode or needs-wizard, not only the wizard keys.
    dataStore.edit { block(it) }
  }

  /** Rewrites the wizard's progress with [transform] in one edit (SettingsUpdateAction). */
  suspend fun updateSettings(transform: (SemanticsState) -> Any?) {
    // SettingsUpdateAction, built from transform and null, runs as the edit's transform, so the
    // whole rewrite lands atomically.
    dataStore.edit(SettingsUpdateAction(transform, null) as suspend (MutablePreferences) -> Unit)
  }

  companion object {
    /**
     * These strings are the on-disk key names; renaming one leaves the data stored under the old
     * name unread.
     */
    val modeKey = stringPreferencesKey("device_mode")
    val needsWizardKey = booleanPreferencesKey("needs_wizard") // true = show one-time wizard
    @JvmField val wizardLangChosenKey = booleanPreferencesKey("wizard_lang_chosen")
    @JvmField val wizardStepKey = stringPreferencesKey("wizard_step")
    @JvmField val wizardProfileIdKey = longPreferencesKey("wizard_profile_id")
    @JvmField val wizardProfileNameKey = stringPreferencesKey("wizard_profile_name")
    @JvmField val wizardAgeGroupKey = stringPreferencesKey("wizard_age_group")
    @JvmField val wizardGenderKey = stringPreferencesKey("wizard_gender")
    @JvmField val wizardAvatarKey = stringPreferencesKey("wizard_avatar")
    @JvmField val wizardCustomPhotoKey = stringPreferencesKey("wizard_custom_photo")
    /**
     * Stored as a string set, so the selected packages keep no order and duplicates collapse.
     */
    @JvmField val wizardSelectedPkgsKey = stringSetPreferencesKey("wizard_selected_pkgs")
  }
}
