package app.theme2

import androidx.compose.ui.unit.dp

/** Sizes shared by the screens: icons, touch targets, avatars, strokes and content widths. */
object Dimens {
    @JvmStatic @get:JvmName("getIconSize") val iconSize = 24.dp
    val iconSmall = 16.dp
    val iconLarge = 48.dp

    /** Height of a row that holds controls, such as the duration stepper's buttons. */
    val minHeight = 48.dp
    val minimumTouchSize = 48.dp
    val avatarSize = 72.dp
    val avatarCompact = 40.dp
    val xSmallStroke = 2.dp

    /** Content width caps: a portrait column stays phone-wide, a landscape one may use more. */
    val maxWidthPortrait = 480.dp
    val maxWidthLandscape = 840.dp
    val narrowContentPadding = 16.dp
    val wideContentPadding = 32.dp
}
