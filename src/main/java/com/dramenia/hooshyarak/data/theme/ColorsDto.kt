/*
 * Holds a theme's colors as hex strings, plus a corner size for the grid panel, in a form
 * kotlinx.serialization can read and write.
 */
package com.dramenia.hooshyarak.data.theme

import kotlinx.serialization.Serializable

/**
 * When kotlinx.serialization decodes input that lacks a key, that property takes the default shown
 * here, so partial theme input still yields a complete palette.
 */
@Serializable
data class ColorsDto(
    val primary: String = "#4A90D9",
    val onPrimary: String = "#FFFFFF",
    val secondary: String = "#66BB6A",
    val onSecondary: String = "#0B2E13",
    val tertiary: String = "#FFB74D",
    val onTertiary: String = "#3A2400",
    val background: String = "#FDF6EC",
    val onBackground: String = "#1B1B1F",
    val surface: String = "#FFFFFF",
    val onSurface: String = "#1B1B1F",
    val surfaceVariant: String = "#F1E7D8",
    val onSurfaceVariant: String = "#5B5145",

    // Label text and shadow colors
    val labelOnTheme: String = "#1B1B1F",
    val labelShadow: String = "#00000000",

    // Optional grid panel surface, transparent by default
    val gridPanel: String = "#00000000",
    val gridPanelCornerDp: Int = 28
)
