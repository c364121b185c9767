package app.launcher.theme

/** Optional per-theme font asset. */
data class FontSpec(val asset: String?)
