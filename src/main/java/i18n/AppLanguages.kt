package i18n

import app.model2.AppLanguage

/** The languages the app can be switched to, each named in its own script. */
object AppLanguages {
    val supported: List<AppLanguage> = listOf(AppLanguage.PERSIAN, AppLanguage.ENGLISH)
}

/** BCP 47 tag of the language; empty for SYSTEM, which follows the device. */
val AppLanguage.code: String
    get() = when (this) {
        AppLanguage.PERSIAN -> "fa"
        AppLanguage.ENGLISH -> "en"
        AppLanguage.SYSTEM -> ""
    }

val AppLanguage.displayName: String
    get() = when (this) {
        AppLanguage.PERSIAN -> "فارسی"
        AppLanguage.ENGLISH -> "English"
        AppLanguage.SYSTEM -> ""
    }
