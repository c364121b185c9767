/*
 * Draws a theme's background as up to two full-size layers: an optional cropped image from the app
 * assets, then an optional solid scrim. Both are emitted into the caller's layout.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.launcher.theme.LauncherTheme
import coil.compose.AsyncImage
import app.theme.ThemeProvider.parseColorOr

internal class ThemeBackgroundContent(private val darkTheme: Boolean) {
    @Composable
    operator fun invoke(animated: LauncherTheme) {
        val background = animated.background
        // In dark mode the landscape image is preferred, falling back to portrait. In light mode
        // only portrait is used, so a theme with only a landscape image shows no image in light
        // mode.
        val imagePath = if (darkTheme) {
            background.landscape ?: background.portrait
        } else {
            background.portrait
        }
        if (imagePath != null) {
            // The asset-relative path is turned into a file URI under android_asset for the image
            // loader.
            AsyncImage(
                model = "file:///android_asset/" + imagePath,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = BiasAlignment(
                    horizontalBias = 0f,
                    verticalBias = background.focalY * 2f - 1f,
                ),
                contentScale = ContentScale.Crop,
            )
        }
        // The scrim is drawn only for a positive alpha. An unparseable or null colour falls back
        // to black.
        if (background.scrimAlpha > 0f) {
            // The clamped scrimAlpha replaces any alpha the colour string carried, so an 8-digit
            // colour's own alpha is ignored; 1.4 becomes 1.
            val scrimColor = parseColorOr(Color.Black, background.scrimColor)
                .copy(alpha = background.scrimAlpha.coerceIn(0f, 1f))
            Box(modifier = Modifier.fillMaxSize().background(scrimColor))
        }
    }
}
