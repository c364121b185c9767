/*
 * Persists app settings in a Preferences DataStore file and maps them to AppSettings, replacing
 * missing or out-of-range values with defaults. Reads go through settings, which decodes every key
 * on each emission. updateSettings takes the current decoded value, applies the caller's transform
 * and writes every field back through the paired encode helpers, so each decode and encode pair
 * must stay symmetric.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.service.SettingsRepository
import app.model2.AppSettings
import app.model2.AppearanceState
import app.model2.BehaviourOption
import app.model2.CalendarType
import app.model2.Theme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SettingsStore(context: Context) : SettingsRepository {
  /**
   * DataStore allows only one active instance per file in a process, so this class should be
   * created once for the "settings" file.
   */
  val dataStore = PreferenceDataStoreFactory.create(
    produceFile = { context.preferencesDataStoreFile("settings") }
  )

  /**
   * An empty store decodes to Persian, the system theme, rollover hour 0, weekend {6, 7}, warnings
   * and sounds on, and a 90-minute default per-app limit.
   */
  override val settings: Flow<AppSettings> = dataStore.data.map { prefs: Preferences ->
    val weekendDefault = "6,7"

    // Numbers are clamped on read as well as on write: a stored rollover of 15 reads as 12 and a
    // limit of 2 reads as 5, while an unknown enum name falls back through runCatching.
    AppSettings(
      language = safeLanguage(prefs[languageKey] ?: "fa"),
      theme = safeTheme(prefs[themeKey] ?: "system"),
      rolloverHour = (prefs[rolloverHourKey] ?: 0).coerceIn(0, 12),
      warningsEnabled = prefs[warningsEnabledKey] ?: true,
      soundsEnabled = prefs[soundsEnabledKey] ?: true,
      strictness = runCatching { BehaviourOption.valueOf(prefs[strictnessKey] ?: "EVERYDAY") }.getOrDefault(BehaviourOption.EVERYDAY),
      allRestrictionsDisabled = prefs[allRestrictionsDisabledKey] ?: false,
      newAppsAllowedByDefault = prefs[newAppsAllowedByDefaultKey] ?: false,
      showRemainingTimeInLauncher = prefs[showRemainingTimeInLauncherKey] ?: false,
      calendarType = runCatching { CalendarType.valueOf(prefs[calendarTypeKey] ?: "JALALI") }.getOrDefault(CalendarType.JALALI),
      backendUrl = backendUrlOrDefault(prefs[backendUrlKey]),
      weekendDays = decodeWeekendDays(prefs[weekendDaysKey] ?: weekendDefault),
      defaultPerAppLimitMinutes = (prefs[defaultPerAppLimitMinutesKey] ?: 90).coerceIn(5, 600),
      perAppLimitsEnabled = prefs[perAppLimitsEnabledKey] ?: true,
    )
  }

  override suspend fun updateSettings(transform: (AppSettings) -> AppSettings) {
    // One snapshot of the decoded settings, so the transform already sees defaults and clamping
    // applied.
    val current = settings.first()
    val updated = transform(current)

    // Every field is written on each update, so keys that were absent become explicit values after
    // the first call.
    dataStore.edit { prefs ->
      prefs[languageKey] = safeLanguage(updated.language)
      prefs[themeKey] = safeTheme(updated.theme)
      prefs[rolloverHourKey] = updated.rolloverHour.coerceIn(0, 12)
      prefs[warningsEnabledKey] = updated.warningsEnabled
      prefs[soundsEnabledKey] = updated.soundsEnabled
      prefs[strictnessKey] = updated.strictness.name
      prefs[allRestrictionsDisabledKey] = updated.allRestrictionsDisabled
      prefs[newAppsAllowedByDefaultKey] = updated.newAppsAllowedByDefault
      prefs[showRemainingTimeInLauncherKey] = updated.showRemainingTimeInLauncher
      prefs[calendarTypeKey] = updated.calendarType.name
      // Saving a blank or listed address stores DEFAULT_BACKEND_URL itself.
      prefs[backendUrlKey] = backendUrlOrDefault(updated.backendUrl)
      prefs[weekendDaysKey] = encodeWeekendDays(updated.weekendDays)
      // A null limit removes the key, so the next read gives the default again.
      val limit = updated.defaultPerAppLimitMinutes
      if (limit != null) prefs[defaultPerAppLimitMinutesKey] = limit.coerceIn(5, 600) else prefs.remove(defaultPerAppLimitMinutesKey)
      prefs[perAppLimitsEnabledKey] = updated.perAppLimitsEnabled
    }
  }

  /** Languages are stored as codes: "fa", "en" or "system". Anything else reads as Persian. */
  private fun safeLanguage(code: String): AppearanceState = when (code) {
    "en" -> AppearanceState.ENGLISH
    "system" -> AppearanceState.SYSTEM
    else -> AppearanceState.PERSIAN
  }

  /**
   * Inverse of the String overload; with no else branch, adding an AppearanceState entry makes
   * this when fail to compile until it is mapped.
   */
  private fun safeLanguage(language: AppearanceState): String = when (language) {
    AppearanceState.ENGLISH -> "en"
    AppearanceState.SYSTEM -> "system"
    AppearanceState.PERSIAN -> "fa"
  }

  /** Themes are stored in lower case; an unknown value follows the system. */
  private fun safeTheme(name: String): Theme =
    Theme.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Theme.SYSTEM

  /**
   * Theme.SYSTEM is stored as "system", which the ignore-case lookup above reads back.
   */
  private fun safeTheme(theme: Theme): String = theme.name.lowercase()

  /** "6,7" -> {6, 7}; entries that are not days 1..7 are dropped. */
  private fun decodeWeekendDays(csv: String): Set<Int> =
    csv.split(',').mapNotNull { it.trim().toIntOrNull() }.filter { it in 1..7 }.toSet()

  /**
   * Sorting keeps the string stable: {7, 6} becomes "6,7", and an empty set becomes an empty
   * string, which decodes back to an empty set rather than the default.
   */
  private fun encodeWeekendDays(days: Set<Int>): String = days.sorted().joinToString(",")

  /** A blank or retired server address (AppSettings.defaultBackendUrls) gives the default one. */
  private fun backendUrlOrDefault(url: String?): String {
    val trimmed = url?.trim()?.trimEnd('/').orEmpty()
    return if (trimmed.isEmpty() || trimmed in AppSettings.defaultBackendUrls) DEFAULT_BACKEND_URL else trimmed
  }

  private companion object {
    const val DEFAULT_BACKEND_URL = "https://app.example"

    /**
     * These names are the on-disk identifiers; renaming one makes its stored value read as the
     * default.
     */
    private val languageKey = stringPreferencesKey("language")
    private val themeKey = stringPreferencesKey("theme")
    private val rolloverHourKey = intPreferencesKey("rollover_hour")
    private val warningsEnabledKey = booleanPreferencesKey("warnings_enabled")
    private val soundsEnabledKey = booleanPreferencesKey("sounds_enabled")
    private val strictnessKey = stringPreferencesKey("strictness")
    /**
     * The stored name is the on-disk identifier of allRestrictionsDisabled and must stay as it is.
     */
    private val allRestrictionsDisabledKey = booleanPreferencesKey("all_restrictions_disabled")
    private val newAppsAllowedByDefaultKey = booleanPreferencesKey("new_apps_allowed_by_default")
    private val showRemainingTimeInLauncherKey = booleanPreferencesKey("show_remaining_time_in_launcher")
    private val calendarTypeKey = stringPreferencesKey("calendar_type")
    private val defaultPerAppLimitMinutesKey = intPreferencesKey("default_per_app_limit_minutes")
    private val perAppLimitsEnabledKey = booleanPreferencesKey("per_app_limits_enabled")
    private val backendUrlKey = stringPreferencesKey("backend_url")
    private val weekendDaysKey = stringPreferencesKey("weekend_days")
  }
}
