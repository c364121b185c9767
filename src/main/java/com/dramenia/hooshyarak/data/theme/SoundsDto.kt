package com.dramenia.hooshyarak.data.theme

import kotlinx.serialization.Serializable

/** Theme sounds. `tap` is the tap sound file, played at `volume`;
 *  null means the theme has no tap sound. */
@Serializable
data class SoundsDto(
    val tap: String? = null,
    val volume: Float = 0.6f,
)
