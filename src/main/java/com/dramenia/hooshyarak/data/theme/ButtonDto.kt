/*
 * Serializable button settings: an optional image string and an integer size that defaults to 44.
 */
package com.dramenia.hooshyarak.data.theme

import kotlinx.serialization.Serializable

@Serializable
data class ButtonDto(
    val image: String? = null,
    val sizeDp: Int = 44
)
