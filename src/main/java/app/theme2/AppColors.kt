/*
 * Holds the app's fixed palette as eager properties of one object, so all four values are built
 * together the first time any member is read. AppTheme picks lightColorScheme or darkColorScheme
 * and the matching semantic palette from the same isDarkTheme flag, and provides that palette
 * through LocalSemanticColors, which MaterialTheme.extendedColors reads. Each Color(0xFF…) literal
 * is ARGB with full alpha. The two schemes mirror each other: light's inversePrimary is dark's
 * primary and the other way round, so editing one primary means editing the other scheme's
 * inversePrimary too.
 */
package app.theme2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's Material 3 color schemes and the extra semantic palettes, built once. Kotlin form of
 * AppColors.java, so that Kotlin callers read Color values (the Java fields are raw longs).
 */
object AppColors {
    /**
     * Passes every role explicitly, surface containers included, so nothing falls back to
     * lightColorScheme's defaults. surfaceTint repeats primary, and background, surface and
     * surfaceBright share one value; change them together to keep the surfaces level.
     */
    val lightColorScheme: ColorScheme = lightColorScheme(
        primary = Color(0xFF1F5FD0),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFDCE6FF),
        onPrimaryContainer = Color(0xFF00174A),
        inversePrimary = Color(0xFFAFC6FF),
        secondary = Color(0xFF3E6653),
        onSecondary = Color(0xFFFFFFFF),
        secondaryContainer = Color(0xFFC1EBD5),
        onSecondaryContainer = Color(0xFF002114),
        tertiary = Color(0xFF8A5A00),
        onTertiary = Color(0xFFFFFFFF),
        tertiaryContainer = Color(0xFFFFDFA0),
        onTertiaryContainer = Color(0xFF2B1700),
        background = Color(0xFFF7F8FA),
        onBackground = Color(0xFF1A1C1E),
        surface = Color(0xFFF7F8FA),
        onSurface = Color(0xFF1A1C1E),
        surfaceVariant = Color(0xFFE1E4EA),
        onSurfaceVariant = Color(0xFF44474E),
        surfaceTint = Color(0xFF1F5FD0),
        inverseSurface = Color(0xFF2F3033),
        inverseOnSurface = Color(0xFFF1F0F4),
        error = Color(0xFFB3261E),
        onError = Color(0xFFFFFFFF),
        errorContainer = Color(0xFFF9DEDC),
        onErrorContainer = Color(0xFF410E0B),
        outline = Color(0xFF74777F),
        outlineVariant = Color(0xFFC4C6CF),
        scrim = Color(0xFF000000),
        surfaceBright = Color(0xFFF7F8FA),
        surfaceContainer = Color(0xFFEBEDF2),
        surfaceContainerHigh = Color(0xFFE5E7ED),
        surfaceContainerHighest = Color(0xFFDFE2E8),
        surfaceContainerLow = Color(0xFFF1F3F7),
        surfaceContainerLowest = Color(0xFFFFFFFF),
        surfaceDim = Color(0xFFD8DADE),
    )
    /**
     * Same roles as the light scheme. Here surfaceDim equals surface and background, while the
     * surface containers step up from Lowest (0xFF0C0E11) through Low, plain and High to Highest
     * (0xFF313337).
     */
    val darkColorScheme: ColorScheme = darkColorScheme(
        primary = Color(0xFFAFC6FF),
        onPrimary = Color(0xFF002E6A),
        primaryContainer = Color(0xFF00429B),
        onPrimaryContainer = Color(0xFFDCE6FF),
        inversePrimary = Color(0xFF1F5FD0),
        secondary = Color(0xFFA6D2B5),
        onSecondary = Color(0xFF0B3722),
        secondaryContainer = Color(0xFF234E36),
        onSecondaryContainer = Color(0xFFC1EBD5),
        tertiary = Color(0xFFF0C048),
        onTertiary = Color(0xFF452B00),
        tertiaryContainer = Color(0xFF5F4100),
        onTertiaryContainer = Color(0xFFFFDFA0),
        background = Color(0xFF111316),
        onBackground = Color(0xFFE3E2E6),
        surface = Color(0xFF111316),
        onSurface = Color(0xFFE3E2E6),
        surfaceVariant = Color(0xFF44474E),
        onSurfaceVariant = Color(0xFFC4C6CF),
        surfaceTint = Color(0xFFAFC6FF),
        inverseSurface = Color(0xFFE3E2E6),
        inverseOnSurface = Color(0xFF2F3033),
        error = Color(0xFFF2B8B5),
        onError = Color(0xFF601410),
        errorContainer = Color(0xFF8C1D18),
        onErrorContainer = Color(0xFFF9DEDC),
        outline = Color(0xFF8E9099),
        outlineVariant = Color(0xFF44474E),
        scrim = Color(0xFF000000),
        surfaceBright = Color(0xFF37393D),
        surfaceContainer = Color(0xFF1C1E22),
        surfaceContainerHigh = Color(0xFF27292D),
        surfaceContainerHighest = Color(0xFF313337),
        surfaceContainerLow = Color(0xFF181A1D),
        surfaceContainerLowest = Color(0xFF0C0E11),
        surfaceDim = Color(0xFF111316),
    )
    /**
     * The info roles copy the light scheme's primary family one for one (info is primary
     * 0xFF1F5FD0, infoContainer is primaryContainer 0xFFDCE6FF, and likewise their on-colors), so
     * info keeps matching primary only while both are edited together.
     */
    val lightSemanticColors = SemanticColors(
        success = Color(0xFF1B6B3A),
        onSuccess = Color(0xFFFFFFFF),
        successContainer = Color(0xFFB8F0C9),
        onSuccessContainer = Color(0xFF00210D),
        warning = Color(0xFF7A5900),
        onWarning = Color(0xFFFFFFFF),
        warningContainer = Color(0xFFFFE08C),
        onWarningContainer = Color(0xFF241A00),
        info = Color(0xFF1F5FD0),
        onInfo = Color(0xFFFFFFFF),
        infoContainer = Color(0xFFDCE6FF),
        onInfoContainer = Color(0xFF00174A),
    )
    /**
     * Container and on-container colors swap against the light palette: onSuccessContainer here is
     * the light successContainer 0xFFB8F0C9, and onWarningContainer is the light warningContainer
     * 0xFFFFE08C. Info again copies the dark scheme's primary family (0xFFAFC6FF, 0xFF00429B).
     */
    val darkSemanticColors = SemanticColors(
        success = Color(0xFF8FD9A6),
        onSuccess = Color(0xFF00391A),
        successContainer = Color(0xFF00522A),
        onSuccessContainer = Color(0xFFB8F0C9),
        warning = Color(0xFFE9C349),
        onWarning = Color(0xFF3D2E00),
        warningContainer = Color(0xFF574300),
        onWarningContainer = Color(0xFFFFE08C),
        info = Color(0xFFAFC6FF),
        onInfo = Color(0xFF002E6A),
        infoContainer = Color(0xFF00429B),
        onInfoContainer = Color(0xFFDCE6FF),
    )

    /**
     * Static local: providing a new palette recomposes everything below the provider, which is
     * acceptable for a palette that changes only with the theme. Without a provider the light
     * palette is read.
     */
    val LocalSemanticColors: ProvidableCompositionLocal<SemanticColors> = staticCompositionLocalOf { lightSemanticColors }
}
