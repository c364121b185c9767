/*
 * Serializable app frame settings, where a missing inset fraction decodes as 0.18.
 */
package com.dramenia.hooshyarak.data.theme

import kotlinx.serialization.Serializable

@Serializable
data class AppFrameDto(
    val image: String? = null,
    val insetFraction: Float = 0.18f,
    val sizeDp: Int? = null,
)
