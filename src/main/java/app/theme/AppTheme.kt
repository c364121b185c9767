package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import app.theme2.AppColors
import app.theme2.Fonts
import app.theme2.SemanticColors

/**
 * The app's Material 3 theme: the light or dark scheme, the type scale, and the semantic palette
 * (success, warning, info) that [extendedColors] reads.
 */
@Composable
fun AppTheme(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val semantic = if (isDarkTheme) AppColors.darkSemanticColors else AppColors.lightSemanticColors
    CompositionLocalProvider(AppColors.LocalSemanticColors provides semantic) {
        MaterialTheme(
            colorScheme = if (isDarkTheme) AppColors.darkColorScheme else AppColors.lightColorScheme,
            typography = Fonts.typography,
            content = content,
        )
    }
}

/** The semantic palette of the enclosing [AppTheme] (the light one outside any theme). */
val MaterialTheme.extendedColors: SemanticColors
    @Composable
    @ReadOnlyComposable
    get() = AppColors.LocalSemanticColors.current
