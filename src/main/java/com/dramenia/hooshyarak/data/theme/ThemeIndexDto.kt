package com.dramenia.hooshyarak.data.theme

import kotlinx.serialization.Serializable

/** A theme index. `themes` lists the names of the available themes. */
@Serializable
data class ThemeIndexDto(
    val schemaVersion: Int = 1,
    val themes: List<String> = emptyList(),
)
