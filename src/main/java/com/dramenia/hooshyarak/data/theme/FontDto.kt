/*
 * Serializable font setting: one optional asset string, null when the key is missing.
 */
package com.dramenia.hooshyarak.data.theme

import kotlinx.serialization.Serializable

@Serializable
data class FontDto(
    val asset: String? = null
)
