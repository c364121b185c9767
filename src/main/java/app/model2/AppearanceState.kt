package app.model2

/** App language (AppSettings.language); SYSTEM follows the device locale. */
enum class AppearanceState {
    SYSTEM,
    PERSIAN,
    ENGLISH
}

/** The language pickers name the same choice AppLanguage. */
typealias AppLanguage = AppearanceState
