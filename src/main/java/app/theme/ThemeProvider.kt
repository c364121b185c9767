/*
 * Turns a LauncherTheme into Material 3 theming. Hex colour strings are parsed with fallbacks into
 * a full colour scheme, and an optional asset font replaces the family of every text style. The
 * theme itself is exposed through LocalTheme. The scheme and typography are remembered per theme,
 * font asset and font family, so recomposition with unchanged inputs reuses them. parseColorOr is
 * the shared parser for these colours, for the background gradient and for the background scrim.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.launcher.theme.LauncherTheme
import app.theme2.Fonts.typography as AppTypography

/** The launcher's theme: the current [LauncherTheme], its Material scheme, and colour parsing. */
object ThemeProvider {

/**
 * A static local: providing a different theme recomposes the whole subtree below the provider, not
 * only its readers. Outside ThemedLauncherTheme it reads as CLASSIC.
 */
val LocalTheme = staticCompositionLocalOf { LauncherTheme.CLASSIC }

@JvmStatic
@Composable
fun ThemedLauncherTheme(
    theme: LauncherTheme,
    content: @Composable () -> Unit,
) {
    // Fallbacks chain: a missing surface takes background, a missing surfaceVariant takes surface,
    // and the on-colours chain the same way. A theme can therefore set only background and
    // onBackground and still fill every neutral role.
    val colorScheme = remember(theme) {
        val colors = theme.colors
        val background = parseColorOr(Color(0xFFFDF6EC), colors.background)
        val surface = parseColorOr(background, colors.surface)
        val surfaceVariant = parseColorOr(surface, colors.surfaceVariant)
        val onBackground = parseColorOr(Color(0xFF1B1B1F), colors.onBackground)
        val onSurface = parseColorOr(onBackground, colors.onSurface)
        val onSurfaceVariant = parseColorOr(onSurface, colors.onSurfaceVariant)
        val primary = parseColorOr(Color(0xFF4A90D9), colors.primary)
        val onPrimary = parseColorOr(Color.White, colors.onPrimary)
        val secondary = parseColorOr(Color(0xFF66BB6A), colors.secondary)
        val onSecondary = parseColorOr(Color(0xFF0B2E13), colors.onSecondary)
        val tertiary = parseColorOr(Color(0xFFFFB74D), colors.tertiary)
        val onTertiary = parseColorOr(Color(0xFF3A2400), colors.onTertiary)
        val error = Color(0xFFEF5350)
        // The dark or light Material default is the base, so any role not overridden below keeps
        // its matching default.
        val baseScheme = if (theme.isDark) {
            darkColorScheme()
        } else {
            lightColorScheme()
        }

        // Container roles are the accent at 24% alpha flattened onto background, giving an opaque
        // tint. With the defaults, primary 4A90D9 over FDF6EC gives roughly D2DEE7. The outline
        // roles keep their alpha and stay translucent.
        baseScheme.copy(
            primary = primary,
            onPrimary = onPrimary,
            primaryContainer = primary.copy(alpha = 0.24f).compositeOver(background),
            onPrimaryContainer = onBackground,
            inversePrimary = primary,
            secondary = secondary,
            onSecondary = onSecondary,
            secondaryContainer = secondary.copy(alpha = 0.24f).compositeOver(background),
            onSecondaryContainer = onBackground,
            tertiary = tertiary,
            onTertiary = onTertiary,
            tertiaryContainer = tertiary.copy(alpha = 0.24f).compositeOver(background),
            onTertiaryContainer = onBackground,
            background = background,
            onBackground = onBackground,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant,
            surfaceTint = primary,
            inverseSurface = onSurface,
            inverseOnSurface = surface,
            error = error,
            onError = Color.White,
            errorContainer = error.copy(alpha = 0.18f).compositeOver(surface),
            onErrorContainer = onSurface,
            outline = onBackground.copy(alpha = 0.55f),
            outlineVariant = onBackground.copy(alpha = 0.24f),
            scrim = Color.Black,
            surfaceBright = surface,
            surfaceDim = background,
            surfaceContainer = surfaceVariant,
            surfaceContainerHigh = surfaceVariant,
            surfaceContainerHighest = surfaceVariant,
            surfaceContainerLow = surface,
            surfaceContainerLowest = surface,
        )
    }

    // The font is looked up by asset path. An exception while building the family is caught, and
    // the default typography is then used.
    val fontAsset = theme.font?.asset
    val customFont = if (fontAsset != null) {
        // LocalContext is read here, outside remember, because composition locals cannot be read
        // inside the remember lambda. The result is keyed on fontAsset only.
        val assets = LocalContext.current.assets
        remember(fontAsset) {
            runCatching { FontFamily(Font(fontAsset, assets)) }.getOrNull()
        }
    } else {
        null
    }

    // Only fontFamily changes across all fifteen styles. Sizes, weights and spacing come from
    // AppTypography unchanged.
    val typography = remember(customFont) {
        if (customFont == null) {
            AppTypography
        } else {
            val base = AppTypography
            base.copy(
                displayLarge = base.displayLarge.copy(fontFamily = customFont),
                displayMedium = base.displayMedium.copy(fontFamily = customFont),
                displaySmall = base.displaySmall.copy(fontFamily = customFont),
                headlineLarge = base.headlineLarge.copy(fontFamily = customFont),
                headlineMedium = base.headlineMedium.copy(fontFamily = customFont),
                headlineSmall = base.headlineSmall.copy(fontFamily = customFont),
                titleLarge = base.titleLarge.copy(fontFamily = customFont),
                titleMedium = base.titleMedium.copy(fontFamily = customFont),
                titleSmall = base.titleSmall.copy(fontFamily = customFont),
                bodyLarge = base.bodyLarge.copy(fontFamily = customFont),
                bodyMedium = base.bodyMedium.copy(fontFamily = customFont),
                bodySmall = base.bodySmall.copy(fontFamily = customFont),
                labelLarge = base.labelLarge.copy(fontFamily = customFont),
                labelMedium = base.labelMedium.copy(fontFamily = customFont),
                labelSmall = base.labelSmall.copy(fontFamily = customFont),
            )
        }
    }

    // LocalTheme wraps MaterialTheme, so content can read raw theme fields such as background
    // alongside the derived Material scheme.
    CompositionLocalProvider(LocalTheme provides theme) {
        MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
    }
}

/**
 * The top of the gradient is background. The bottom is primary at 35% over background, using the
 * same defaults as the scheme: FDF6EC at the top and about BED2E5 at the bottom.
 */
fun LauncherTheme.createBackgroundBrush(): Brush = Brush.verticalGradient(
    listOf(
        parseColorOr(Color(0xFFFDF6EC), colors.background),
        parseColorOr(Color(0xFF4A90D9), colors.primary).copy(alpha = 0.35f).compositeOver(
            parseColorOr(Color(0xFFFDF6EC), colors.background),
        ),
    ),
)

/**
 * Trims whitespace and one leading '#'. Six hex digits read as RRGGBB with full opacity. Eight
 * digits read as AARRGGBB. Any other length, or text that toLong rejects, returns default.
 */
fun parseColorOr(default: Color, value: String?): Color {
    if (value == null) {
        return default
    }
    val hex = value.trim().removePrefix("#")
    return runCatching {
        when (hex.length) {
            // Setting the top byte forces alpha to FF, so "#1A2B3C" becomes 0xFF1A2B3C.
            6 -> Color(hex.toLong(16) or 0xFF000000)
            8 -> Color(hex.toLong(16))
            else -> default
        }
    }.getOrDefault(default)
}
}
