package app.theme2

import androidx.compose.ui.unit.dp

/**
 * Spacing steps in dp: 4, 8, 12, 16, 24, 32. Kotlin form of Spacing.java, whose float fields can't
 * serve as Dp in Kotlin callers; the three that Java callers read have static getters.
 */
object Spacing {
    @JvmStatic @get:JvmName("getExtraSmall") val extraSmall = 4.dp
    @JvmStatic @get:JvmName("getSmall") val small = 8.dp
    @JvmStatic @get:JvmName("getMedium") val medium = 12.dp
    val large = 16.dp
    val extraLarge = 24.dp
    val huge = 32.dp

    /** Aliases large, so defaultSpacing is 16 dp. */
    val defaultSpacing = large
}
