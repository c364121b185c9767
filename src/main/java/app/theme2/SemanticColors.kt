package app.theme2

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Palette for status roles that Material's ColorScheme lacks: success, warning and info. Each has a
 * base color, a color to draw on it, a container color and a color to draw on the container.
 * Kotlin form of SemanticColors.java (a data class), whose fields Kotlin callers read as Color.
 */
@Immutable
data class SemanticColors(
    val success: Color,
    val onSuccess: Color,
    val successContainer: Color,
    val onSuccessContainer: Color,
    val warning: Color,
    val onWarning: Color,
    val warningContainer: Color,
    val onWarningContainer: Color,
    val info: Color,
    val onInfo: Color,
    val infoContainer: Color,
    val onInfoContainer: Color,
)
