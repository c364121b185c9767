/*
 * Bundles a theme's id, names, preview keys, tier, background, colors and optional decoration
 * specs into one immutable value, with a companion default. Every decoration slot (frame, buttons,
 * name plate, font, sounds) is nullable, so a theme can leave any of them out. CLASSIC is the case
 * where all of them are absent.
 */
package app.launcher.theme

/** The full theme descriptor. */
data class LauncherTheme(
    val themeId: String,
    val nameFa: String,
    val nameEn: String,
    val preview: String?,
    val previewPortrait: String?,
    val previewLandscape: String?,
    val isDark: Boolean,
    val tier: ThemeItem,
    val background: BackgroundSpec,
    val colors: ThemeColors,
    val appFrame: AppFrameSpec?,
    val settingsButton: ButtonSpec?,
    val parentButton: ButtonSpec?,
    val closeButton: ButtonSpec?,
    val namePlate: NamePlateSpec?,
    val homeButton: ButtonSpec?,
    val font: FontSpec?,
    val sounds: ThemeSounds?,
) {
    /**
     * CLASSIC has null background keys and scrim alpha 0f. labelShadow is the fully transparent
     * #00000000 in AARRGGBB form, and so is gridPanel, which still keeps a 28 dp corner value.
     */
    companion object {
        /** Built-in theme that uses no assets. */
        val CLASSIC = LauncherTheme(
            themeId = "classic",
            nameFa = "کلاسیک",
            nameEn = "Classic",
            preview = null,
            previewPortrait = null,
            previewLandscape = null,
            isDark = false,
            tier = ThemeItem.FREE,
            background = BackgroundSpec(null, null, 0.5f, 0f, "#000000"),
            colors = ThemeColors(
                primary = "#4A90D9", onPrimary = "#FFFFFF",
                secondary = "#66BB6A", onSecondary = "#0B2E13",
                tertiary = "#FFB74D", onTertiary = "#3A2400",
                background = "#FDF6EC", onBackground = "#1B1B1F",   // warm cream
                surface = "#FFFFFF", onSurface = "#1B1B1F",
                surfaceVariant = "#F1E7D8", onSurfaceVariant = "#5B5145",
                labelOnTheme = "#1B1B1F", labelShadow = "#00000000",
                gridPanel = "#00000000", gridPanelCornerDp = 28,    // classic: no grid panel
            ),
            appFrame = null,
            settingsButton = null,
            parentButton = null,
            closeButton = null,
            namePlate = null,
            homeButton = null,
            font = null,
            sounds = null,
        )
    }
}
