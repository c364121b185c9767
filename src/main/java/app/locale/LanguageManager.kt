package app.locale

/**
 * The graph's language manager is AppLauncher: it keeps the chosen language under
 * "selected_language" and applies it to each context it wraps.
 */
typealias LanguageManager = AppLauncher
