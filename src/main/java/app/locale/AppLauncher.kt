package app.locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import app.model2.AppLanguage
import app.service.SettingsRepository
import i18n.code
import java.util.Locale

/**
 * Applies the app's chosen language to a context. The choice is kept in plain preferences under
 * "selected_language", next to the settings copy, because attachBaseContext has to read it before
 * anything asynchronous can run.
 */
class AppLauncher(
    context: Context,
    private val settingsRepository: SettingsRepository,
) {
    val prefs: SharedPreferences = context.getSharedPreferences("app_language", Context.MODE_PRIVATE)

    /** The language wrapContext applies; SYSTEM leaves the device locale alone. */
    var language: AppLanguage =
        prefs.getString("selected_language", null)
            ?.let { name -> AppLanguage.entries.firstOrNull { it.name == name } }
            ?: AppLanguage.SYSTEM

    fun wrapContext(base: Context): Context {
        val tag = language.code
        if (tag.isEmpty()) return base
        val locale = Locale.forLanguageTag(tag)
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return base.createConfigurationContext(config)
    }
}
