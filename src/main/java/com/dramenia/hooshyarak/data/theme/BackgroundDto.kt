/*
 * Serializable background settings with optional portrait and landscape images, focalY defaulting
 * to 0.5 and scrim alpha defaulting to 0.
 */
package com.dramenia.hooshyarak.data.theme

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundDto(
    val portrait: String? = null,
    val landscape: String? = null,
    val focalY: Float = 0.5f,
    val scrimAlpha: Float = 0.0f,
    val scrimColor: String = "#000000",
)
