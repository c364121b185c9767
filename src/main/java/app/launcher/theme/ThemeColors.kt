package app.launcher.theme

/**
 * Per-theme colors. Every value is an `#AARRGGBB` or `#RRGGBB` hex string.
 */
data class ThemeColors(
    val primary: String,
    val onPrimary: String,
    val secondary: String,
    val onSecondary: String,
    val tertiary: String,
    val onTertiary: String,
    val background: String,
    val onBackground: String,
    val surface: String,
    val onSurface: String,
    val surfaceVariant: String,
    val onSurfaceVariant: String,
    // Launcher override groups
    val labelOnTheme: String,
    val labelShadow: String,
    val gridPanel: String,
    val gridPanelCornerDp: Int,
)
