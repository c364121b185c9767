package app.launcher.theme

/** Optional theme tap sound and its volume. */
data class ThemeSounds(
    val tap: String?,
    val volume: Float,
)
